package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for IIndoorLevelDelegate. Each method sends one fixed transaction code: getName 1,
 * getId 2, activate 3, containsLevel 4, getActiveLevelIndex 5. These codes must match the remote
 * side's numbering.
 */
public final class IndoorLevelDelegateProxy extends ProxyBase implements
		IndoorLevelDelegate {

	public IndoorLevelDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
	}

	@Override
	public final boolean containsLevel(IndoorLevelDelegate paramIIndoorLevel) {
		Parcel localParcel1 = createRequestParcel();
		ParcelUtils.writeInterface(localParcel1, paramIIndoorLevel);
		// transactAndReadReply recycles the request, so only the reply is recycled here.
		Parcel localParcel2 = transactAndReadReply(4, localParcel1);
		boolean bool = ParcelUtils.readBoolean(localParcel2);
		localParcel2.recycle();
		return bool;
	}

	@Override
	public final String getId() {
		Parcel localParcel = transactAndReadReply(2, createRequestParcel());
		String str = localParcel.readString();
		localParcel.recycle();
		return str;
	}

	@Override
	public final void activate() throws RemoteException {
		transactVoid(3, createRequestParcel());
	}

	@Override
	public final String getName() {
		Parcel localParcel = transactAndReadReply(1, createRequestParcel());
		String str = localParcel.readString();
		localParcel.recycle();
		return str;
	}

	@Override
	public final int getActiveLevelIndex() {
		Parcel localParcel = transactAndReadReply(5, createRequestParcel());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

}
