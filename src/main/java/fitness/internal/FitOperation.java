/*
 * Base operation that passes o.G and the client to its superclass. Its c checks !status.t()
 * through d and then returns that same status as the result.
 */
package fitness.internal;

import com.google.android.gms.common.api.Status;

import fitness.internal.o;

public abstract class FitOperation extends c.c.a.b.e.i.i.d_2 {
    public FitOperation(c.c.a.b.e.i.c_2 apiClient) {
        super(o.G, apiClient);
    }

    @Override
    public c.c.a.b.e.i.g_2 c(final Status status) {
        c.c.a.b.c.a_2.d(!status.t());
        return status;
    }
}
