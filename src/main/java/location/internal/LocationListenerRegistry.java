/*
 * Keeps three maps of registered location holders, each guarded by its own lock. clearListeners
 * asks the service to drop every stored holder, one map after another, and then empties that map.
 * disableLocationUpdates turns location off on the service only while the connected flag is set,
 * and clears the flag afterwards.
 */
package location.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzo;

import java.util.HashMap;
import java.util.Map;

public final class LocationListenerRegistry {

    /**
     * clearListeners synchronizes on each map while draining it, so other code touching these maps
     * should lock the same map.
     */
    public final Map<c.c.a.b.e.i.i.j.a_2<Object>, LocationCallbackHolder> callbackHolders =
            new HashMap<c.c.a.b.e.i.i.j.a_2<Object>, LocationCallbackHolder>();
    public final Map<c.c.a.b.e.i.i.j.a_2<Object>, LocationListenerHolder> locationListenerHolders =
            new HashMap<c.c.a.b.e.i.i.j.a_2<Object>, LocationListenerHolder>();
    public final Map<c.c.a.b.e.i.i.j.a_2<Object>, PendingIntentListenerHolder> pendingIntentHolders =
            new HashMap<c.c.a.b.e.i.i.j.a_2<Object>, PendingIntentListenerHolder>();

    public final c.c.a.b.i.i.u<LocationManagerService> service;
    public final Context context;

    /**
     * Only a true value lets disableLocationUpdates make its remote calls, and a successful run
     * sets it back to false.
     */
    public boolean connected = false;

    public LocationListenerRegistry(Context ctx, c.c.a.b.i.i.u<LocationManagerService> serv) {
        context = ctx;
        service = serv;
    }


    public final void clearListeners() throws RemoteException {
        synchronized (callbackHolders) {
            for (LocationCallbackHolder holder : callbackHolders.values()) {
                // Null values are skipped, since HashMap permits them.
                if (holder != null) {
                    ((LocationManagerService) service.a()).updateRequest(new zzbf(2, null, holder, null, null, null));
                }
            }
            // The map is cleared only after every remote call succeeds; a RemoteException leaves
            // this map and the maps drained after it with their entries.
            callbackHolders.clear();
        }

        // Pending intent holders are sent in the fifth argument of the same kind of update
        // request, again with 2 as the first argument.
        synchronized (pendingIntentHolders) {
            for (PendingIntentListenerHolder holder : pendingIntentHolders.values()) {
                if (holder != null) {
                    ((LocationManagerService) service.a()).updateRequest(new zzbf(2, null, null, null, holder, null));
                }
            }
            pendingIntentHolders.clear();
        }

        synchronized (locationListenerHolders) {
            // Plain listener holders are removed through removeListener with a zzo, not through
            // updateRequest.
            for (LocationListenerHolder holder : locationListenerHolders.values()) {
                if (holder != null) {
                    ((LocationManagerService) service.a()).removeListener(new zzo(2, null, holder, null));
                }
            }
            locationListenerHolders.clear();
        }
    }


    public final void disableLocationUpdates() throws RemoteException {
        // Returning early when not connected means repeated calls make no remote call.
        if (!connected) {
            return;
        }
        service.a.v();
        ((LocationManagerService) service.a()).setLocationEnabled(false);
        // connected is cleared only after both calls return; if either call throws, it stays true.
        connected = false;
    }

}
