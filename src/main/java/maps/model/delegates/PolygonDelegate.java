/*
 * Declares the calls a polygon delegate answers across a binder: outline points and holes, stroke
 * width, color, pattern and joint type, fill color, flags, draw order, priority and a wrapped tag.
 * Every setter and remove declare RemoteException, while the getters and isEqualTo declare none.
 * PolygonDelegateStub.asInterface returns a PolygonDelegateProxy for remote binders.
 */
package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import dynamic.ObjectWrapper;

public abstract interface PolygonDelegate extends IInterface {

	public abstract void setStrokeJointType(int jointType) throws RemoteException;

	/**
	 * Holes use a raw List here and in setHoles, so the compiler does not check the element type.
	 */
	public abstract List getHoles();

	public abstract void setStrokeWidth(float width)
			throws RemoteException;

	public abstract float getStrokeWidth();

	public abstract void setTag(ObjectWrapper tag)
			throws RemoteException;

	public abstract boolean isGeodesic();

	public abstract void setGeodesic(boolean geodesic)
			throws RemoteException;

	public abstract String getId();

	public abstract boolean isVisible();

	public abstract int getFillColor();

	public abstract int getStrokeColor();

	public abstract void setFillColor(int color) throws RemoteException;

	public abstract void setStrokePattern(List<PatternItem> pattern)
			throws RemoteException;

	public abstract List<LatLng> getPoints();

	public abstract boolean isClickable();

	public abstract List<PatternItem> getStrokePattern();

	/**
	 * Compares this polygon with another PolygonDelegate through the implementation and returns
	 * the answer as a boolean.
	 */
	public abstract boolean isEqualTo(PolygonDelegate other);

	public abstract void remove() throws RemoteException;

	public abstract void setVisible(boolean visible) throws RemoteException;

	public abstract void setClickable(boolean clickable)
			throws RemoteException;

	public abstract void setStrokeColor(int color) throws RemoteException;

	public abstract int getStrokeJointType();

	public abstract void setZIndex(float zIndex) throws RemoteException;

	public abstract float getZIndex();

	public abstract void setPoints(List<LatLng> points) throws RemoteException;

	public abstract void setHoles(List holes) throws RemoteException;

	public abstract int getPriority();

	public abstract ObjectWrapper getTag();
}
