/*
 * Remote location manager service as LocationListenerRegistry calls it, implemented over binder by
 * LocationManagerServiceProxy.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.location.LocationSettingsRequest;

public interface LocationManagerService extends IInterface {

    void updateRequest(zzbf request) throws RemoteException;

    void removeListener(zzo request) throws RemoteException;

    void setLocationEnabled(boolean enabled) throws RemoteException;


    /**
     * Declares no RemoteException; the proxy rethrows remote failures unchecked instead.
     */
    Location getLastLocationForPackage(String packageName);

    void checkLocationSettings(
            LocationSettingsRequest request, SettingsCallback callback, String packageName)
            throws RemoteException;
}
