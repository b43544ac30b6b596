package fitness.internal;

import com.google.android.gms.common.api.Status;

import fitness.internal.n0;

/**
 * Adapter to report the status from FIT services back to the client.
 */
public final class StatusCallbackAdapter extends n0 {
    public final c.c.a.b.e.i.i.e_2<Status> callback;

    /**
     * The operation that receives the status reported back by the service.
     */
    public StatusCallbackAdapter(final c.c.a.b.e.i.i.e_2<Status> callback) {
        this.callback = callback;
    }

}
