/*
 * Location client that owns a LocationListenerRegistry. In b, it clears the registry's listeners
 * and location updates before handing control to the superclass.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

public final class LocationClient extends c.c.a.b.i.i.t {
    public final LocationListenerRegistry listenerRegistry;

    public LocationClient(Context context, Looper looper,
                          c.c.a.b.e.i.c_2.b_2 connectionCallbacks,
                          c.c.a.b.e.i.c_2.c_3 connectionFailedListener,
                          String clientName, c.c.a.b.e.j.c_2 clientSettings) {
        super(context, looper, connectionCallbacks, connectionFailedListener, clientName, clientSettings);
        // The registry shares this client's context and the superclass field F.
        this.listenerRegistry =
                new LocationListenerRegistry(context, F);
    }

    @Override
    public final void b() {
        // Holding the registry lock keeps out other users of that lock while cleanup and super.b()
        // run.
        synchronized (listenerRegistry) {
            // Cleanup runs only when a() is true. Exceptions are logged and swallowed, so
            // super.b() is still reached.
            if (a()) {
                try {
                    listenerRegistry.clearListeners();
                    listenerRegistry.disableLocationUpdates();
                } catch (Exception e) {
                    Log.e("LocationClientImpl",
                            "Client disconnected before listeners could be cleaned up",
                            e);
                }
            }
            super.b();
        }
    }

}
