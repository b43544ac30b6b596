package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import vendor.sdk.core.client.wrapper.ObjectWrapper;
import vendor.shared.core.util.ObjectWrapperFactory;

/**
 * Binder proxy for IPolylineDelegate. Most properties pair an odd setter code with the next even
 * getter code. For example, setWidth is 9 and getWidth 10, setStartCap 21 and getStartCap 22,
 * setTag 27 and getTag 28. The odd ones out are remove 1, getId 2, isEqualTo 15 and getPriority
 * 16. The codes must match the remote numbering exactly.
 */
public final class PolylineDelegateProxy extends ProxyBase implements PolylineDelegate {

	public PolylineDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
	}

	@Override
	public final void setStartCap(Cap paramCap) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		ParcelUtils.writeParcelable(localParcel, paramCap);
		transactVoid(21, localParcel);
	}

	@Override
	public final void setEndCap(Cap paramCap) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		ParcelUtils.writeParcelable(localParcel, paramCap);
		transactVoid(19, localParcel);
	}

	@Override
	public final boolean isEqualTo(PolylineDelegate paramIPolyline) {
		Parcel localParcel1 = createRequestParcel();
		ParcelUtils.writeInterface(localParcel1, paramIPolyline);
		// The request was already recycled by transactAndReadReply; only the reply remains to
		// recycle.
		Parcel localParcel2 = transactAndReadReply(15, localParcel1);
		boolean bool = ParcelUtils.readBoolean(localParcel2);
		localParcel2.recycle();
		return bool;
	}

	@Override
	public final void setPattern(List<PatternItem> paramList) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		// Parcel writes a null list as length -1, so null reaches the remote side as null.
		localParcel.writeTypedList(paramList);
		transactVoid(25, localParcel);
	}

	@Override
	public final List<PatternItem> getPattern() {
		Parcel localParcel = transactAndReadReply(26, createRequestParcel());
		// Parcel returns null here when the remote side wrote a null list.
		List localList = localParcel.createTypedArrayList(PatternItem.CREATOR);
		localParcel.recycle();
		return localList;
	}

	@Override
	public final void setWidth(float paramFloat) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeFloat(paramFloat);
		transactVoid(9, localParcel);
	}

	@Override
	public final float getWidth() {
		Parcel localParcel = transactAndReadReply(10, createRequestParcel());
		float f = localParcel.readFloat();
		localParcel.recycle();
		return f;
	}

	@Override
	public final void setTag(ObjectWrapper paramIObjectWrapper)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		ParcelUtils.writeInterface(localParcel, paramIObjectWrapper);
		transactVoid(27, localParcel);
	}

	@Override
	public final boolean isGeodesic() {
		Parcel localParcel = transactAndReadReply(18, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final void setGeodesic(boolean paramBoolean)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		// Booleans travel as int 1 or 0 and are read back with ParcelUtils.readBoolean.
		localParcel.writeInt(paramBoolean ? 1 : 0);
		transactVoid(17, localParcel);
	}

	@Override
	public final void setColor(int paramInt) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeInt(paramInt);
		// The colour int is sent unchanged, with no conversion.
		transactVoid(7, localParcel);
	}

	@Override
	public final String getId() {
		Parcel localParcel = transactAndReadReply(2, createRequestParcel());
		String str = localParcel.readString();
		localParcel.recycle();
		return str;
	}

	@Override
	public final int getColor() {
		Parcel localParcel = transactAndReadReply(8, createRequestParcel());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

	@Override
	public final boolean isVisible() {
		Parcel localParcel = transactAndReadReply(12, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final void setJointType(int paramInt) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeInt(paramInt);
		transactVoid(23, localParcel);
	}

	@Override
	public final Cap getStartCap() {
		Parcel localParcel = transactAndReadReply(22, createRequestParcel());
		// The cap is read with Cap.CREATOR, matching the writeParcelable call in setStartCap.
		Cap localCap = (Cap) ParcelUtils.readParcelable(localParcel, Cap.CREATOR);
		localParcel.recycle();
		return localCap;
	}

	@Override
	public final List<LatLng> getPoints() {
		Parcel localParcel = transactAndReadReply(4, createRequestParcel());
		List localList = localParcel.createTypedArrayList(LatLng.CREATOR);
		localParcel.recycle();
		return localList;
	}

	@Override
	public final boolean isClickable() {
		Parcel localParcel = transactAndReadReply(14, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final void setZIndex(float paramFloat) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeFloat(paramFloat);
		transactVoid(5, localParcel);
	}

	@Override
	public final void remove() throws RemoteException {
		transactVoid(1, createRequestParcel());
	}

	@Override
	public final void setVisible(boolean paramBoolean)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeInt(paramBoolean ? 1 : 0);
		transactVoid(11, localParcel);
	}

	@Override
	public final void setClickable(boolean paramBoolean)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeInt(paramBoolean ? 1 : 0);
		transactVoid(13, localParcel);
	}

	@Override
	public final float getZIndex() {
		Parcel localParcel = transactAndReadReply(6, createRequestParcel());
		float f = localParcel.readFloat();
		localParcel.recycle();
		return f;
	}

	@Override
	public final int getJointType() {
		Parcel localParcel = transactAndReadReply(24, createRequestParcel());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

	@Override
	public final Cap getEndCap() {
		Parcel localParcel = transactAndReadReply(20, createRequestParcel());
		Cap localCap = (Cap) ParcelUtils.readParcelable(localParcel, Cap.CREATOR);
		localParcel.recycle();
		return localCap;
	}

	@Override
	public final void setPoints(List<LatLng> paramList) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		// The points list has the same encoding as setPattern, and getPoints reads it back.
		localParcel.writeTypedList(paramList);
		transactVoid(3, localParcel);
	}

	@Override
	public final int getPriority() {
		Parcel localParcel = transactAndReadReply(16, createRequestParcel());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

	@Override
	public final ObjectWrapper getTag() {
		// The reply is handed to readObjectWrapper, not recycled here.
		return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(28, createRequestParcel()));
	}
}
