/*
 * Turns each MarkerDelegate call into a binder transaction on a remote IMarkerDelegate. Arguments
 * are written after the interface token that createRequestParcel puts first, and ProxyBase then
 * sends the parcel with the method's code. Setters and the info window calls use transactVoid,
 * which recycles both parcels, while getters use transactAndReadReply, read one value from the
 * reply and recycle it. MarkerDelegateStub.asInterface builds this proxy when a binder has no
 * local MarkerDelegate.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;
import wrapping.ObjectWrapperFactory;

/**
 * Binder proxy for IMarkerDelegate. Each setter's code is one below its getter's: setTitle is 5
 * and getTitle 6, setSnippet 7 and getSnippet 8. The full range runs from 1 for remove to 30 for
 * getIcon, and each code must match the remote numbering.
 */
public final class MarkerDelegateProxy extends ProxyBase implements MarkerDelegate {

	public MarkerDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}

	@Override
	public final LatLng getPosition() {
		// The LatLng is read through ParcelUtils with LatLng.CREATOR, which matches how
		// setPosition writes it with writeParcelable.
		Parcel parcel = transactAndReadReply(4, createRequestParcel());
		LatLng position = ParcelUtils.readParcelable(parcel,
				LatLng.CREATOR);
		parcel.recycle();
		return position;
	}

	@Override
	public final void setTitle(String title) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeString(title);
		transactVoid(5, parcel);
	}

	@Override
	public final boolean isDraggable() {
		Parcel parcel = transactAndReadReply(10, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final void hideInfoWindow() throws RemoteException {
		// The request holds only the interface token; code 11 hides the info window and code 12
		// shows it.
		transactVoid(11, createRequestParcel());
	}

	@Override
	public final void setAlpha(float alpha) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeFloat(alpha);
		transactVoid(25, parcel);
	}

	@Override
	public final void setSnippet(String snippet) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeString(snippet);
		transactVoid(7, parcel);
	}

	@Override
	public final float getRotation() {
		Parcel parcel = transactAndReadReply(23, createRequestParcel());
		float f = parcel.readFloat();
		parcel.recycle();
		return f;
	}

	@Override
	public final boolean isInfoWindowShown() {
		Parcel parcel = transactAndReadReply(13, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final void setDraggable(boolean draggable) throws RemoteException {
		Parcel parcel = createRequestParcel();
		// Booleans cross as ints, 1 for true and 0 for false; setFlat and setVisible use the same
		// encoding, and the getters decode it with ParcelUtils.readBoolean.
		parcel.writeInt(draggable ? 1 : 0);
		transactVoid(9, parcel);
	}

	@Override
	public final void setFlat(boolean flat) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeInt(flat ? 1 : 0);
		transactVoid(20, parcel);
	}

	@Override
	public final void setAnchor(float u, float v)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		// u is written before v, and the remote side reads them in this order, so swapping these
		// lines would swap the anchor's coordinates.
		parcel.writeFloat(u);
		parcel.writeFloat(v);
		transactVoid(24, parcel);
	}

	@Override
	public final boolean isFlat() {
		Parcel parcel = transactAndReadReply(21, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final float getAlpha() {
		Parcel parcel = transactAndReadReply(26, createRequestParcel());
		float f = parcel.readFloat();
		parcel.recycle();
		return f;
	}

	@Override
	public final boolean equalsRemote(MarkerDelegate other) {
		Parcel parcel = createRequestParcel();
		// The other marker is written as an interface, so its binder crosses with the call and the
		// remote side does the comparison; the reply is a single boolean.
		ParcelUtils.writeInterface(parcel, other);
		Parcel reply = transactAndReadReply(16, parcel);
		boolean bool = ParcelUtils.readBoolean(reply);
		reply.recycle();
		return bool;
	}

	@Override
	public final void setZIndex(float zIndex) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeFloat(zIndex);
		transactVoid(27, parcel);
	}

	@Override
	public final float getZIndex() {
		Parcel parcel = transactAndReadReply(28, createRequestParcel());
		float f = parcel.readFloat();
		parcel.recycle();
		return f;
	}

	@Override
	public final void setIcon(ObjectWrapper icon)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		// The icon wrapper crosses as an interface binder, the same form that getIcon reads back
		// through ObjectWrapperFactory.
		ParcelUtils.writeInterface(parcel, icon);
		transactVoid(29, parcel);
	}

	@Override
	public final void showInfoWindow() throws RemoteException {
		transactVoid(12, createRequestParcel());
	}

	@Override
	public final String getSnippet() {
		Parcel parcel = transactAndReadReply(8, createRequestParcel());
		String str = parcel.readString();
		parcel.recycle();
		return str;
	}

	@Override
	public final void setRotation(float rotation) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeFloat(rotation);
		transactVoid(22, parcel);
	}

	@Override
	public final void setInfoWindowAnchor(float u, float v)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		// Uses the same u-then-v order as setAnchor but is sent with code 19, while setAnchor uses
		// 24.
		parcel.writeFloat(u);
		parcel.writeFloat(v);
		transactVoid(19, parcel);
	}

	@Override
	public final boolean isVisible() {
		Parcel parcel = transactAndReadReply(15, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(parcel);
		parcel.recycle();
		return bool;
	}

	@Override
	public final void setInfoWindowAdapter(ObjectWrapper adapter)
			throws RemoteException {
		Parcel parcel = createRequestParcel();
		// The adapter wrapper is sent as a binder, the same way setIcon sends the icon.
		ParcelUtils.writeInterface(parcel, adapter);
		transactVoid(18, parcel);
	}

	@Override
	public final String getId() {
		Parcel parcel = transactAndReadReply(2, createRequestParcel());
		String str = parcel.readString();
		parcel.recycle();
		return str;
	}

	@Override
	public final String getTitle() {
		Parcel parcel = transactAndReadReply(6, createRequestParcel());
		String str = parcel.readString();
		parcel.recycle();
		return str;
	}

	@Override
	public final void remove() throws RemoteException {
		// Code 1 is the lowest in the range, and the request carries only the interface token.
		transactVoid(1, createRequestParcel());
	}

	@Override
	public final void setPosition(LatLng position) throws RemoteException {
		Parcel parcel = createRequestParcel();
		// ParcelUtils.writeParcelable writes the LatLng so that getPosition can read it back with
		// readParcelable and LatLng.CREATOR.
		ParcelUtils.writeParcelable(parcel, position);
		transactVoid(3, parcel);
	}

	@Override
	public final void setVisible(boolean visible) throws RemoteException {
		Parcel parcel = createRequestParcel();
		parcel.writeInt(visible ? 1 : 0);
		transactVoid(14, parcel);
	}

	@Override
	public final int hashCodeRemote() {
		// Returns the int that the remote side computes for this marker, read directly from the
		// reply.
		Parcel parcel = transactAndReadReply(17, createRequestParcel());
		int i = parcel.readInt();
		parcel.recycle();
		return i;
	}

	@Override
	public final ObjectWrapper getIcon() {
		// The whole reply goes to ObjectWrapperFactory.readObjectWrapper, which reads the wrapper
		// from it; this method makes no recycle call of its own.
		return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(30, createRequestParcel()));
	}
}
