/*
 * Shared base of the delegate proxies: it holds the binder and the descriptor, starts each request
 * with the interface token, and sends the request as a two-way call with flags 0.
 * transactAndReadReply returns the reply for the caller to read and recycle, while transactVoid
 * recycles both parcels itself. Both methods recycle the request, so callers must not use it after
 * the call.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
	private final IBinder binder;
	private final String descriptor;

	public ProxyBase(IBinder iBinder, String descriptor) {
		binder = iBinder;
		this.descriptor = descriptor;
	}

	public IBinder asBinder() {
		return binder;
	}

	public final Parcel createRequestParcel() {
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(descriptor);
		return request;
	}

	public final Parcel transactAndReadReply(int code,
			Parcel request) {
		try {
			Parcel reply = Parcel.obtain();
			try {
				binder.transact(code, request, reply, 0);
				reply.readException();
			} catch (RemoteException | RuntimeException e) {
				reply.recycle();
				throw e;
			} finally {
				request.recycle();
			}
			return reply;
		} catch (Throwable throwable) {
			// Rethrows a RemoteException unchanged even though this method does not declare it, so
			// the getters need no throws clause.
			throw rethrow(throwable);
		}
	}

	public final void transactVoid(int code, Parcel request)
			throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			binder.transact(code, request, reply, 0);
			reply.readException();
			return;
		} finally {
			request.recycle();
			reply.recycle();
		}
	}

	// Throws the given throwable unchanged, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
