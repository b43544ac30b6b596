/*
 * Binder proxy that implements a0 for the remote Fit config API, using that service's interface
 * descriptor.
 */
package fitness.internal;

import android.os.IBinder;

import fitness.internal.a0;

public final class FitConfigApiProxy extends BinderProxy implements a0 {
    public FitConfigApiProxy(final IBinder proxy) {
        super(proxy, "com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
    }
}
