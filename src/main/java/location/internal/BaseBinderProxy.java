/*
 * Client-side binder wrapper whose request parcels begin with the interface token, and whose
 * transactions block and rethrow remote exceptions.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseBinderProxy implements IInterface {

    public BaseBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Writing the descriptor first lets the receiving stub's enforceInterface check pass; the
     * parcel must then go to transactChecked, which recycles it.
     */
    public final Parcel obtainRequestParcel() {
        final Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    /**
     * Flags 0 makes the call block. Both parcels are recycled in finally, even when readException
     * rethrows a remote exception.
     */
    public final void transactChecked(int code, Parcel params) throws RemoteException {
        Parcel ret = Parcel.obtain();
        try {
            binder.transact(code, params, ret, 0);
            ret.readException();
        } finally {
            params.recycle();
            ret.recycle();
        }
    }

    public final IBinder binder;
    public final String descriptor;

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
