/*
 * Abstract base for local polyline delegates, with the binder lookup done in asInterface.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends DelegateStub implements
		PolylineDelegate {
	public static PolylineDelegate asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}

		// A binder in this process yields its own PolylineDelegate, which is returned as is; any
		// other binder gets a PolylineDelegateProxy, and a null binder gives null.
		IInterface localIInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
		if (localIInterface instanceof PolylineDelegate) {
			return (PolylineDelegate) localIInterface;
		}

		return new PolylineDelegateProxy(iBinder);
	}

	protected PolylineDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
	}
}
