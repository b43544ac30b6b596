/*
 * Server-side binder base that registers itself as the local interface, checks the interface token
 * on user transactions, and hands each transaction to handleTransaction.
 */
package location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        // attachInterface lets queryLocalInterface return this object directly when the caller and
        // the stub share a process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this to decode their own codes; the base version throws
     * NullPointerException for any code.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw new NullPointerException();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the last user call transaction go to the framework.
        if (code > LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match
            // this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        // handleTransaction runs whenever the framework did not handle the code, which is always
        // the case for user codes.
        return handled || handleTransaction(code, data, reply, flags);
    }
}
