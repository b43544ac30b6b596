/*
 * Declares the calls a marker delegate answers across a binder: position, title, snippet, icon,
 * anchors, info window, flags and draw order. Every setter, the two info window calls and remove
 * declare RemoteException, while the getters, equalsRemote and hashCodeRemote do not.
 * MarkerDelegateProxy implements this interface by sending each call as a numbered transaction.
 */
package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;

public abstract interface MarkerDelegate extends IInterface {

	public abstract LatLng getPosition();

	public abstract void setTitle(String title) throws RemoteException;

	public abstract boolean isDraggable();

	public abstract void hideInfoWindow() throws RemoteException;

	public abstract void setAlpha(float alpha) throws RemoteException;

	public abstract void setSnippet(String snippet) throws RemoteException;

	public abstract float getRotation();

	public abstract boolean isInfoWindowShown();

	public abstract void setDraggable(boolean draggable)
			throws RemoteException;

	public abstract void setFlat(boolean flat) throws RemoteException;

	/**
	 * The anchor arrives as two floats, u then v; the proxy writes them in that order, so an
	 * implementation must read them in the same order.
	 */
	public abstract void setAnchor(float u, float v)
			throws RemoteException;

	public abstract boolean isFlat();

	public abstract float getAlpha();

	/**
	 * Equality and hashing are asked of the implementation through equalsRemote and
	 * hashCodeRemote, since this interface does not override equals or hashCode.
	 */
	public abstract boolean equalsRemote(MarkerDelegate other);

	public abstract void setZIndex(float zIndex) throws RemoteException;

	public abstract float getZIndex();

	public abstract void setIcon(ObjectWrapper icon)
			throws RemoteException;

	public abstract void showInfoWindow() throws RemoteException;

	public abstract String getSnippet();

	public abstract void setRotation(float rotation) throws RemoteException;

	public abstract void setInfoWindowAnchor(float u, float v)
			throws RemoteException;

	public abstract boolean isVisible();

	public abstract void setInfoWindowAdapter(
			ObjectWrapper adapter) throws RemoteException;

	public abstract String getId();

	public abstract String getTitle();

	public abstract void remove() throws RemoteException;

	public abstract void setPosition(LatLng position) throws RemoteException;

	public abstract void setVisible(boolean visible) throws RemoteException;

	public abstract int hashCodeRemote();

	public abstract ObjectWrapper getIcon();
}
