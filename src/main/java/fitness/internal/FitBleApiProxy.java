/*
 * Binder proxy for the remote Fit BLE API, fixed to its interface descriptor.
 */
package fitness.internal;

import android.os.IBinder;

public final class FitBleApiProxy extends BinderProxy implements FitBleApi {
    public FitBleApiProxy(final IBinder proxy) {
        super(proxy, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
