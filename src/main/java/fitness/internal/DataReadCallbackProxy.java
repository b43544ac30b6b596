/*
 * Binder proxy for a remote data read callback, fixed to that callback's interface descriptor.
 */
package fitness.internal;

import android.os.IBinder;

public final class DataReadCallbackProxy extends BinderProxy implements DataReadCallback {
    public DataReadCallbackProxy(final IBinder proxy) {
        super(proxy, "com.google.android.gms.fitness.internal.IDataReadCallback");
    }
}
