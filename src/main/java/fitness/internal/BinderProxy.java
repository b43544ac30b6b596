/*
 * Holds a remote IBinder together with its interface descriptor, and sends blocking transactions
 * through it that rethrow any exception the remote side reports.
 */
package fitness.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder proxy, String descriptor) {
        this.binder = proxy;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Flags 0 makes the call block until the reply arrives. Both parcels are recycled in finally,
     * even when readException rethrows, so callers must not touch data after this call.
     */
    public final void transactChecked(int method, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.binder.transact(method, data, result, 0);
            result.readException();
        } finally {
            data.recycle();
            result.recycle();
        }
    }
}
