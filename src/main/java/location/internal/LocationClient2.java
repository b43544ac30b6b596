/*
 * Connects to the location manager service through GmsClient and turns the service binder into a
 * typed interface. The overrides below give GmsClient the start action, the service descriptor and
 * request extras carrying clientName. asInterface returns the binder's local object when it is a
 * LocationManagerService, wraps any other binder in LocationManagerServiceProxy, and returns null
 * for a null binder. ServiceHolder keeps a reference to this client and casts its service
 * interface when asked.
 */
package location.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.api.GoogleApiClient;
import common.internal.ClientSettings;
import common.internal.GmsClient;

public class LocationClient2 extends GmsClient {

    /**
     * Built in the field initializer, so the holder already refers to this client before the
     * constructor body sets clientName.
     */
    public final ServiceHolder serviceHolder = new ServiceHolder(this);
    public final String clientName;

    @Override
    public IInterface asInterface(IBinder iBinder)
    {
        if (iBinder == null)
        {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (iInterface instanceof LocationManagerService)
        {
            return iInterface;
        }
        else
            return new LocationManagerServiceProxy(iBinder);
    }

    @Override
    public Bundle getServiceRequestExtras()
    {
        // clientName is sent under the key client_name; a null name is stored as a null value.
        Bundle extras = new Bundle();
        extras.putString("client_name", clientName);
        return extras;
    }

    @Override
    public int getMinApkVersion()
    {
        return 11925000;
    }

    @Override
    public String getServiceDescriptor()
    {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public String getStartServiceAction()
    {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }
 
    public LocationClient2(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String clientName, ClientSettings clientSettings)
    {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientName = clientName;
    }
}
