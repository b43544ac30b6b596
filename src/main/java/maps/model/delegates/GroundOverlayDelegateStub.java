/*
 * Abstract base for local ground overlay delegates, with asInterface to resolve a binder. A null
 * binder gives null. A local GroundOverlayDelegate is returned directly, and any other binder is
 * wrapped in a GroundOverlayDelegateProxy.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GroundOverlayDelegateStub extends DelegateStub implements GroundOverlayDelegate {
  public static GroundOverlayDelegate asInterface(IBinder binder) {
    if(binder == null) {
      return null;
    }

    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    if((local instanceof GroundOverlayDelegate)) {
      return ((GroundOverlayDelegate)local);
    }

    return new GroundOverlayDelegateProxy(binder);
  }

  protected GroundOverlayDelegateStub() {
    super("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
  }
}
