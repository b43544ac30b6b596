/*
 * Abstract base for local marker delegates; its asInterface turns a binder into a MarkerDelegate.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends DelegateStub implements
		MarkerDelegate {
	public static MarkerDelegate asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}

		// A binder in this process yields its own MarkerDelegate, which is returned directly; any
		// other binder is wrapped in MarkerDelegateProxy, and a null binder gives null.
		IInterface localIInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
		if (localIInterface instanceof MarkerDelegate) {
			return (MarkerDelegate) localIInterface;
		}

		return new MarkerDelegateProxy(iBinder);
	}

	protected MarkerDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}
}
