/*
 * Binder proxy for a remote fused location callback, fixed to its interface descriptor; it
 * declares no calls of its own.
 */
package location.internal;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends BaseBinderProxy implements FusedLocationCallback {

    public FusedLocationCallbackProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
