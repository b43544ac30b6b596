/*
 * Abstract base for local polygon delegates; its asInterface maps a binder to a PolygonDelegate.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolygonDelegateStub extends DelegateStub implements
		PolygonDelegate {
	protected PolygonDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IPolygonDelegate");
	}

	public static PolygonDelegate asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}

		// queryLocalInterface finds an object only for a binder in this process, and that object
		// is returned directly; any other binder gets a new PolygonDelegateProxy, and a null
		// binder gives null.
		IInterface localIInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
		if (localIInterface instanceof PolygonDelegate) {
			return (PolygonDelegate) localIInterface;
		}

		return new PolygonDelegateProxy(iBinder);
	}
}
