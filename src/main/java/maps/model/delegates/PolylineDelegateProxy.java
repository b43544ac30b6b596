/*
 * Turns each PolylineDelegate call into a binder transaction on a remote IPolylineDelegate through
 * ProxyBase. Codes 1 to 28 are each used once: remove is 1 and getId is 2, and every setter's code
 * is one below its getter's, such as setWidth 9 and getWidth 10, or setStartCap 21 and getStartCap
 * 22. Setters go through transactVoid, which recycles both parcels, while getters read one value
 * from the reply and then recycle it.
 */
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

public final class PolylineDelegateProxy extends ProxyBase implements PolylineDelegate {

	public PolylineDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
	}

	@Override
	public final void setStartCap(Cap cap) throws RemoteException {
		Parcel parcel = createRequestParcel();
		// The cap is written through ParcelUtils.writeParcelable and read back in getStartCap with
		// Cap.CREATOR, so these two must stay paired.
		ParcelUtils.writeParcelable(parcel, cap);
		transactVoid(21, parcel);
	}

	@Override
	public final void setEndCap(Cap cap) throws RemoteException {
		Parcel parcel = createRequestParcel();
		ParcelUtils.writeParcelable(parcel, cap);
		// The end cap uses 19 and its getter uses 20, below the start cap's 21 and 22; mixing up
		// the two codes would set the wrong end.
		transactVoid(19, parcel);
	}

	@Override
	public final boolean isEqualTo(PolylineDelegate other) {
		Parcel parcel = createRequestParcel();
		// The other polyline crosses as a binder and the remote side makes the comparison; the
		// reply is a single boolean.
		ParcelUtils.writeInterface(parcel, other);
		Parcel reply = transactAndReadReply(15, parcel);
		boolean bool = ParcelUtils.readBoolean(reply);
		reply.recycle();
		return bool;
	}

	@Override
	public final void setPattern(List<PatternItem> pattern) throws RemoteException {
		Parcel parcel = createRequestParcel();
		// writeTypedList writes the count and then each PatternItem; a null list is written as a
		// count of -1, which getPattern's createTypedArrayList reads back as null.
		parcel.writeTypedList(pattern);
		transactVoid(25, parcel);
	}

	@Override
	public final List<PatternItem> getPattern() {
		Parcel parcel = transactAndReadReply(26, createRequestParcel());
		// The creator must match what setPattern wrote; PatternItem.CREATOR builds each element.
		List pattern = parcel.createTypedArrayList(PatternItem.CREATOR);
		parcel.recycle();
		return pattern;
	}

	@Override
	public final void setWidth(float width) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeFloat(width);
		transactVoid(9, parcel);
	}

	@Override
	public final float getWidth() {
		Parcel parcel = transactAndReadReply(10, createRequestParcel());
		float f = parcel.readFloat();
		parcel.recycle();
		return f;
	}

	@Override
	public final void setTag(ObjectWrapper tag)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		// The tag wrapper is sent as a binder; getTag reads it back by handing the reply to
		// ObjectWrapperFactory.
		ParcelUtils.writeInterface(parcel, tag);
		transactVoid(27, parcel);
	}

	@Override
	public final boolean isGeodesic() {
		Parcel parcel = transactAndReadReply(18, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final void setGeodesic(boolean geodesic)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		// Booleans cross as ints, 1 for true and 0 for false, and come back through
		// ParcelUtils.readBoolean; setVisible and setClickable do the same.
		parcel.writeInt(geodesic ? 1 : 0);
		transactVoid(17, parcel);
	}

	@Override
	public final void setColor(int color) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeInt(color);
		transactVoid(7, parcel);
	}

	@Override
	public final String getId() {
		Parcel parcel = transactAndReadReply(2, createRequestParcel());
		String str = parcel.readString();
		parcel.recycle();
		return str;
	}

	@Override
	public final int getColor() {
		Parcel parcel = transactAndReadReply(8, createRequestParcel());
		int i = parcel.readInt();
		parcel.recycle();
		return i;
	}

	@Override
	public final boolean isVisible() {
		Parcel parcel = transactAndReadReply(12, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final void setJointType(int jointType) throws RemoteException {
		Parcel parcel = createRequestParcel();
		// The joint type is an int sent unchanged, and its meaning is left to the remote side.
		parcel.writeInt(jointType);
		transactVoid(23, parcel);
	}

	@Override
	public final Cap getStartCap() {
		Parcel parcel = transactAndReadReply(22, createRequestParcel());
		Cap cap = (Cap) ParcelUtils.readParcelable(parcel, Cap.CREATOR);
		parcel.recycle();
		return cap;
	}

	@Override
	public final List<LatLng> getPoints() {
		Parcel parcel = transactAndReadReply(4, createRequestParcel());
		// Points come back as a typed list built with LatLng.CREATOR, the reverse of the
		// writeTypedList call in setPoints.
		List points = parcel.createTypedArrayList(LatLng.CREATOR);
		parcel.recycle();
		return points;
	}

	@Override
	public final boolean isClickable() {
		Parcel parcel = transactAndReadReply(14, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final void setZIndex(float zIndex) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeFloat(zIndex);
		transactVoid(5, parcel);
	}

	@Override
	public final void remove() throws RemoteException {
		transactVoid(1, createRequestParcel());
	}

	@Override
	public final void setVisible(boolean visible)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeInt(visible ? 1 : 0);
		transactVoid(11, parcel);
	}

	@Override
	public final void setClickable(boolean clickable)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeInt(clickable ? 1 : 0);
		transactVoid(13, parcel);
	}

	@Override
	public final float getZIndex() {
		Parcel parcel = transactAndReadReply(6, createRequestParcel());
		float f = parcel.readFloat();
		parcel.recycle();
		return f;
	}

	@Override
	public final int getJointType() {
		Parcel parcel = transactAndReadReply(24, createRequestParcel());
		int i = parcel.readInt();
		parcel.recycle();
		return i;
	}

	@Override
	public final Cap getEndCap() {
		Parcel parcel = transactAndReadReply(20, createRequestParcel());
		Cap cap = (Cap) ParcelUtils.readParcelable(parcel, Cap.CREATOR);
		parcel.recycle();
		return cap;
	}

	@Override
	public final void setPoints(List<LatLng> points) throws RemoteException {
		Parcel parcel = createRequestParcel();
		// Points are sent as a typed list, a count followed by each LatLng, in the list's own
		// order.
		parcel.writeTypedList(points);
		transactVoid(3, parcel);
	}

	@Override
	public final int getPriority() {
		Parcel parcel = transactAndReadReply(16, createRequestParcel());
		int i = parcel.readInt();
		parcel.recycle();
		return i;
	}

	@Override
	public final ObjectWrapper getTag() {
		// The whole reply goes to ObjectWrapperFactory.readObjectWrapper, and this method makes no
		// recycle call of its own.
		return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(28, createRequestParcel()));
	}
}
