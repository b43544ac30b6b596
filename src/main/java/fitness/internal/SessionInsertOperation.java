/*
 * Sends its stored session insert request to the server through D1 on k0. Before sending, it wraps
 * this operation in a StatusCallbackAdapter so the reported status comes back to it.
 */
package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.fitness.request.SessionInsertRequest;

import fitness.internal.k0;
import fitness.internal.o;

public final class SessionInsertOperation extends FitOperation {
    public final SessionInsertRequest request;

    public SessionInsertOperation(c.c.a.b.e.i.c_2 apiClient, SessionInsertRequest request) {
        super(apiClient);
        this.request = request;
    }

    @Override
    public final void l(c.c.a.b.e.i.a_2.b_2 anyClient) throws RemoteException {
        c.c.a.b.e.j.b_2 apiClient = (o) anyClient;
        // A new request pairs the stored one with the adapter, which leaves this.request
        // unchanged.
        StatusCallbackAdapter adapter = new StatusCallbackAdapter(this);
        ((k0) apiClient.A()).D1(new SessionInsertRequest(request, adapter));
    }

}
