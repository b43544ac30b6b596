package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. It writes the interface token and makes blocking transactions, with
 * flags 0.
 */
public class ProxyBase implements IInterface {
	private final IBinder binder;
	private final String descriptor;

	public ProxyBase(IBinder iBinder, String token) {
		binder = iBinder;
		descriptor = token;
	}

	public IBinder asBinder() {
		return binder;
	}

	/**
	 * The token goes first. The receiving stub checks it before reading any arguments.
	 */
	public final Parcel createRequestParcel() {
		Parcel localParcel = Parcel.obtain();
		localParcel.writeInterfaceToken(descriptor);
		return localParcel;
	}

	/**
	 * Always recycles the request parcel. The caller owns the returned reply and must recycle it.
	 */
	public final Parcel transactAndReadReply(int paramInt,
			Parcel paramParcel) {
		try {
			Parcel localParcel2 = Parcel.obtain();
			try {
				binder.transact(paramInt, paramParcel, localParcel2, 0);
				// Rethrows an exception that the remote side wrote into the reply.
				localParcel2.readException();
			} catch (RemoteException | RuntimeException localException) {
				// The reply is recycled only on failure. On success it is handed to the caller.
				localParcel2.recycle();
				throw localException;
			} finally {
				paramParcel.recycle();
			}
			return localParcel2;
		} catch (Throwable throwable) {
			// A RemoteException leaves here undeclared, so getters built on this need no throws
			// clause.
			throw rethrow(throwable);
		}
	}

	public final void transactVoid(int paramInt, Parcel paramParcel)
			throws RemoteException {
		Parcel localParcel = Parcel.obtain();
		try {
			// Both parcels are recycled whether transact succeeds or throws.
			binder.transact(paramInt, paramParcel, localParcel, 0);
			localParcel.readException();
			return;
		} finally {
			paramParcel.recycle();
			localParcel.recycle();
		}
	}

	// Throws the given throwable unchanged, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
