/*
 * Binder base for the delegate stubs. The constructor attaches the object under its descriptor.
 * onTransact checks the caller's interface token on user codes, then passes every unhandled call
 * to dispatchTransaction.
 */
package maps.model.delegates;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DelegateStub extends Binder implements IInterface {
  private static Token cache;

  public DelegateStub(String descriptor) {
    super();
    this.attachInterface(this, descriptor);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled;
    // codes up to LAST_CALL_TRANSACTION are user calls; higher ones go to Binder itself
    if(code <= LAST_CALL_TRANSACTION) {
      data.enforceInterface(this.getInterfaceDescriptor());
      handled = false;
    }
    else {
      handled = super.onTransact(code, data, reply, flags);
    }

    if(handled) {
      return true;
    }

    return this.dispatchTransaction(code, data, reply, flags);
  }

  /**
   * This base version throws, so any stub receiving user calls must override it and return true
   * only for codes it handled.
   */
  public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
