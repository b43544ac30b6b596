package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import dynamic.ObjectWrapper;

/**
 * Polygon operations. Getters declare no RemoteException, so binder-backed implementations report
 * remote failures unchecked.
 */
public abstract interface PolygonDelegate extends IInterface {

	public abstract void setStrokeJointType(int paramInt) throws RemoteException;

	/**
	 * getHoles and setHoles use a raw List, so this interface does not fix the element type.
	 */
	public abstract List getHoles();

	public abstract void setStrokeWidth(float paramFloat)
			throws RemoteException;

	public abstract float getStrokeWidth();

	public abstract void setTag(ObjectWrapper paramIObjectWrapper)
			throws RemoteException;

	public abstract boolean isGeodesic();

	public abstract void setGeodesic(boolean paramBoolean)
			throws RemoteException;

	public abstract String getId();

	public abstract boolean isVisible();

	public abstract int getFillColor2();

	public abstract int getStrokeColor2();

	public abstract void setFillColor(int paramInt) throws RemoteException;

	/**
	 * The stroke pattern is a list of PatternItem, and getStrokePattern returns it in the same
	 * form.
	 */
	public abstract void setStrokePattern(List<PatternItem> paramList)
			throws RemoteException;

	public abstract List<LatLng> getPoints();

	public abstract boolean isClickable();

	public abstract List<PatternItem> getStrokePattern();

	/**
	 * The other polygon is passed as a delegate, so the comparison is done by the implementation,
	 * not locally.
	 */
	public abstract boolean isEqualTo(PolygonDelegate paramIPolygon);

	public abstract void remove() throws RemoteException;

	public abstract void setVisible(boolean paramBoolean) throws RemoteException;

	public abstract void setClickable(boolean paramBoolean)
			throws RemoteException;

	public abstract void setStrokeColor(int paramInt) throws RemoteException;

	public abstract int getStrokeJointType();

	/**
	 * The z-index is a float here, the same as in the marker and polyline delegates.
	 */
	public abstract void setZIndex(float paramFloat) throws RemoteException;

	public abstract float getZIndex();

	public abstract void setPoints(List<LatLng> paramList) throws RemoteException;

	public abstract void setHoles(List paramList) throws RemoteException;

	public abstract int getFillColor();

	public abstract ObjectWrapper getStrokeColor();
}
