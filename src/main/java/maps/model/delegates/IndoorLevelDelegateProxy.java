/*
 * Forwards indoor level calls to a remote IIndoorLevelDelegate through ProxyBase, with one
 * transaction code per method: getName 1, getId 2, activate 3, containsLevel 4 and
 * getActiveLevelIndex 5. Getters read one value from the reply and then recycle it, while activate
 * uses transactVoid, which recycles both parcels.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IndoorLevelDelegateProxy extends ProxyBase implements
		IndoorLevelDelegate {

	public IndoorLevelDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
	}

	@Override
	public final boolean containsLevel(IndoorLevelDelegate other) {
		Parcel parcel = createRequestParcel();
		// The other level is written as an interface, so its binder crosses with the call, and the
		// reply carries a single boolean.
		ParcelUtils.writeInterface(parcel, other);
		Parcel reply = transactAndReadReply(4, parcel);
		boolean bool = ParcelUtils.readBoolean(reply);
		reply.recycle();
		return bool;
	}

	@Override
	public final String getId() {
		Parcel parcel = transactAndReadReply(2, createRequestParcel());
		String str = parcel.readString();
		parcel.recycle();
		return str;
	}

	@Override
	public final void activate() throws RemoteException {
		transactVoid(3, createRequestParcel());
	}

	@Override
	public final String getName() {
		Parcel parcel = transactAndReadReply(1, createRequestParcel());
		String str = parcel.readString();
		parcel.recycle();
		return str;
	}

	@Override
	public final int getActiveLevelIndex() {
		Parcel parcel = transactAndReadReply(5, createRequestParcel());
		int i = parcel.readInt();
		parcel.recycle();
		return i;
	}

}
