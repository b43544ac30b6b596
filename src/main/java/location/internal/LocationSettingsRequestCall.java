/*
 * Runs a location settings check as an API call. doExecute casts the client handle to
 * LocationClient, calls checkConnected, requires a non-null request, and then calls
 * checkLocationSettings on the service with a SettingsResultOperation built around this call.
 * createFailedResult wraps a failure status in a LocationSettingsResult.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import common.api.ApiDefinition.ClientHandle;
import common.api.GoogleApiClient;
import common.api.Result;
import locationapi.ApiCalls.ApiMethodImpl;
import util.ParcelHelper;

public final class LocationSettingsRequestCall extends ApiMethodImpl
{
    public final LocationSettingsRequest request;
 
    public LocationSettingsRequestCall(GoogleApiClient apiClient, LocationSettingsRequest request)
    {
        super(apiClient);
        this.request = request;
    }
    
    @Override
    public final Result createFailedResult(Status status)
    {
    	return new LocationSettingsResult(status);
    }
    
    @Override
    public final void doExecute(ClientHandle clientHandle) throws RemoteException
    {
        // The handle must be a LocationClient; a handle of any other type fails this cast with
        // ClassCastException.
        LocationClient client = (LocationClient)clientHandle;
        client.checkConnected();
        ParcelHelper.checkArgument(this.request != null, "locationSettingsRequest can't be null nor empty.");
        ParcelHelper.checkArgument(true, "listener can't be null.");
        ((LocationManagerService)client.getServiceInterface()).checkLocationSettings(this.request, new SettingsResultOperation(this),  null);
    }
}
