/*
 * Builds the same kind of o client as ClientFactory, differing only in casting options to b_2
 * instead of c_2.
 */
package fitness.internal;

import android.content.Context;
import android.os.Looper;

import fitness.internal.o;

public final class SensorClientFactory extends c.c.a.b.e.i.a_2.a_3 {
    public SensorClientFactory(ApiKey apiKey) {}

    @Override
    public final c.c.a.b.e.i.a_2.f_2 b(
            final Context context,
            final Looper looper,
            final c.c.a.b.e.j.c_2 clientSettings,
            final Object options,
            final c.c.a.b.e.i.c_2.b_2 connectionCallbacks,
            final c.c.a.b.e.i.c_2.c_3 connectionFailedListener) {
        // A non-null options of any other type throws ClassCastException here; a null options
        // passes the cast.
        c.c.a.b.e.i.a_2.d_2.b_2 checkedOptions = (c.c.a.b.e.i.a_2.d_2.b_2) options;
        return new o(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, null);
    }
}
