/*
 * Binder proxy for the location manager service. Each method writes the interface token and then
 * its arguments, in a fixed order that forms the wire format, and sends them under a fixed
 * transaction code. Every method except getLastLocationForPackage goes through transactChecked.
 */
package location.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.location.LocationSettingsRequest;

import location.internal.s;

public final class LocationManagerServiceProxy extends BaseBinderProxy implements LocationManagerService {

    @Override
    public final void setLocationEnabled(final boolean enabled) throws RemoteException {
        Parcel request = obtainRequestParcel();
        // The boolean travels as an int, 1 for true and 0 for false.
        request.writeInt(enabled ? 1 : 0);
        transactChecked(12, request);
    }

    @Override
    public final Location getLastLocationForPackage(final String packageName) {
        // Sends its own transaction instead of calling transactChecked, because the reply must be
        // read before it is recycled.
        try {
            android.os.Parcel request = obtainRequestParcel();
            request.writeString(packageName);
            Parcel ret = Parcel.obtain();
            try {
                binder.transact(21, request, ret, 0);
                ret.readException();
            } catch (RemoteException | RuntimeException e) {
                // On failure the reply is recycled here, since the path that recycles it after
                // reading is skipped; the request is recycled in finally either way.
                ret.recycle();
                throw e;
            } finally {
                request.recycle();
            }

            Location loc = s.a(ret, Location.CREATOR);
            ret.recycle();
            return loc;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; the original
            // throwable, checked or not, leaves the method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void checkLocationSettings(
            final LocationSettingsRequest request, final SettingsCallback callback, final String packageName)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        s.b(data, request);
        // The callback must be a BinderStub, or this throws ClassCastException; its binder lets
        // the service call back into this process.
        data.writeStrongBinder((BinderStub) callback);
        data.writeString(packageName);
        this.transactChecked(63, data);

    }

    public LocationManagerServiceProxy(final IBinder binder) {
        // The descriptor passed here is the token obtainRequestParcel writes before every call.
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void removeListener(zzo request) throws RemoteException {
        Parcel req = obtainRequestParcel();
        s.b(req, request);
        transactChecked(75, req);
    }

    @Override
    public final void updateRequest(final zzbf request) throws RemoteException {
        Parcel req = obtainRequestParcel();
        s.b(req, request);
        transactChecked(59, req);

    }

    // Rethrows any throwable, checked ones included, from a method that does not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, without any
        // ClassCastException.
        throw (T) thrown;
    }
}
