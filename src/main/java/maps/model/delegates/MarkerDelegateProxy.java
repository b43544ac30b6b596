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
		Parcel localParcel = transactAndReadReply(4, createRequestParcel());
		// The position is read with LatLng.CREATOR, matching the writeParcelable call in
		// setPosition.
		LatLng localLatLng = (LatLng) ParcelUtils.readParcelable(localParcel,
				LatLng.CREATOR);
		localParcel.recycle();
		return localLatLng;
	}

	@Override
	public final void setTitle(String paramString) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeString(paramString);
		transactVoid(5, localParcel);
	}

	@Override
	public final boolean isDraggable() {
		Parcel localParcel = transactAndReadReply(10, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final void hideInfoWindow() throws RemoteException {
		// No arguments are sent; the request holds only the interface token.
		transactVoid(11, createRequestParcel());
	}

	@Override
	public final void setAlpha(float paramFloat) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeFloat(paramFloat);
		transactVoid(25, localParcel);
	}

	@Override
	public final void setSnippet(String paramString) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeString(paramString);
		transactVoid(7, localParcel);
	}

	@Override
	public final float getRotation() {
		Parcel localParcel = transactAndReadReply(23, createRequestParcel());
		float f = localParcel.readFloat();
		localParcel.recycle();
		return f;
	}

	@Override
	public final boolean isInfoWindowShown() {
		Parcel localParcel = transactAndReadReply(13, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final void setDraggable(boolean paramBoolean) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		// Booleans travel as int 1 or 0, and the is-getters decode them with
		// ParcelUtils.readBoolean.
		localParcel.writeInt(paramBoolean ? 1 : 0);
		transactVoid(9, localParcel);
	}

	@Override
	public final void setFlat(boolean paramBoolean) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeInt(paramBoolean ? 1 : 0);
		transactVoid(20, localParcel);
	}

	@Override
	public final void setAnchor(float paramFloat1, float paramFloat2)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		// The first float is written before the second. The remote side reads them positionally,
		// so swapping these lines swaps the anchor axes.
		localParcel.writeFloat(paramFloat1);
		localParcel.writeFloat(paramFloat2);
		transactVoid(24, localParcel);
	}

	@Override
	public final boolean isFlat() {
		Parcel localParcel = transactAndReadReply(21, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final float getAlpha() {
		Parcel localParcel = transactAndReadReply(26, createRequestParcel());
		float f = localParcel.readFloat();
		localParcel.recycle();
		return f;
	}

	@Override
	public final boolean equalsRemote(MarkerDelegate paramIMarker) {
		Parcel localParcel1 = createRequestParcel();
		// The other marker is sent as a binder interface, so the remote side compares the real
		// objects.
		ParcelUtils.writeInterface(localParcel1, paramIMarker);
		Parcel localParcel2 = transactAndReadReply(16, localParcel1);
		boolean bool = ParcelUtils.readBoolean(localParcel2);
		localParcel2.recycle();
		return bool;
	}

	@Override
	public final void setZIndex(float paramFloat) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeFloat(paramFloat);
		transactVoid(27, localParcel);
	}

	@Override
	public final float getZIndex() {
		Parcel localParcel = transactAndReadReply(28, createRequestParcel());
		float f = localParcel.readFloat();
		localParcel.recycle();
		return f;
	}

	@Override
	public final void setIcon(ObjectWrapper paramIObjectWrapper)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		ParcelUtils.writeInterface(localParcel, paramIObjectWrapper);
		transactVoid(29, localParcel);
	}

	@Override
	public final void showInfoWindow() throws RemoteException {
		transactVoid(12, createRequestParcel());
	}

	@Override
	public final String getSnippet() {
		Parcel localParcel = transactAndReadReply(8, createRequestParcel());
		String str = localParcel.readString();
		localParcel.recycle();
		return str;
	}

	@Override
	public final void setRotation(float paramFloat) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeFloat(paramFloat);
		transactVoid(22, localParcel);
	}

	@Override
	public final void setInfoWindowAnchor(float paramFloat1, float paramFloat2)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		// The order is the same as in setAnchor: first float, then second.
		localParcel.writeFloat(paramFloat1);
		localParcel.writeFloat(paramFloat2);
		transactVoid(19, localParcel);
	}

	@Override
	public final boolean isVisible() {
		Parcel localParcel = transactAndReadReply(15, createRequestParcel());
		boolean bool = ParcelUtils.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public final void setInfoWindowAdapter(ObjectWrapper paramIObjectWrapper)
			throws RemoteException {
		Parcel localParcel = createRequestParcel();
		ParcelUtils.writeInterface(localParcel, paramIObjectWrapper);
		transactVoid(18, localParcel);
	}

	@Override
	public final String getId() {
		Parcel localParcel = transactAndReadReply(2, createRequestParcel());
		String str = localParcel.readString();
		localParcel.recycle();
		return str;
	}

	@Override
	public final String getTitle() {
		Parcel localParcel = transactAndReadReply(6, createRequestParcel());
		String str = localParcel.readString();
		localParcel.recycle();
		return str;
	}

	@Override
	public final void remove() throws RemoteException {
		transactVoid(1, createRequestParcel());
	}

	@Override
	public final void setPosition(LatLng paramLatLng) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		ParcelUtils.writeParcelable(localParcel, paramLatLng);
		transactVoid(3, localParcel);
	}

	@Override
	public final void setVisible(boolean paramBoolean) throws RemoteException {
		Parcel localParcel = createRequestParcel();
		localParcel.writeInt(paramBoolean ? 1 : 0);
		transactVoid(14, localParcel);
	}

	@Override
	public final int hashCodeRemote() {
		// The hash is computed remotely, so it agrees with equalsRemote on the remote side.
		Parcel localParcel = transactAndReadReply(17, createRequestParcel());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

	@Override
	public final ObjectWrapper getIcon() {
		// The reply is handed to readObjectWrapper, not recycled here.
		return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(30, createRequestParcel()));
	}
}
