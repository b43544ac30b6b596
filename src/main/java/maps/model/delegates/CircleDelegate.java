/*
 * Declares the calls a circle delegate answers across a binder. Every setter, clear and remove
 * declare RemoteException, while the getters and containsCircle declare none.
 */
package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface CircleDelegate extends IInterface {

	public abstract float getRadius();

	public abstract void clear() throws RemoteException;

	public abstract void setClickable(boolean clickable)
			throws RemoteException;

	public abstract boolean isClickable();

	public abstract void setStrokeWidth(float width)
			throws RemoteException;

	public abstract float getStrokeWidth();

	public abstract String getId();

	public abstract boolean isVisible();

	public abstract void setRadius(float radius) throws RemoteException;

	/**
	 * Compares this circle against another CircleDelegate and returns the implementation's answer
	 * as a boolean.
	 */
	public abstract boolean containsCircle(CircleDelegate other);

	public abstract void remove() throws RemoteException;

	public abstract void setVisible(boolean visible) throws RemoteException;

	public abstract int getFillColor();
}
