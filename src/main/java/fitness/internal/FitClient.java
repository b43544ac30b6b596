/*
 * Generic base for clients of a given service interface type. The constructor turns the required
 * w0 feature into its number before calling the superclass. L, i, s and F are overridden with
 * fixed answers or delegations.
 */
package fitness.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import fitness.internal.w0;

public abstract class FitClient<T extends IInterface> extends c.c.a.b.e.j.f_2<T> {

    public FitClient(final Context context,
                     final Looper looper,
                     final w0 requiredFeature,
                     final c.c.a.b.e.i.c_2.b_2 connectionCallbacks,
                     final c.c.a.b.e.i.c_2.c_3 connectionFailedListener,
                     final c.c.a.b.e.j.c_2 clientSettings) {
        // featureNumber must be static because it runs inside the super(...) argument list, before
        // the instance exists; an UNRECOGNIZED feature makes construction fail with
        // IllegalArgumentException.
        super(context, looper, featureNumber(requiredFeature), clientSettings, connectionCallbacks, connectionFailedListener);
    }

    // The unrecognized value has no number to hand to the superclass.
    private static int featureNumber(final w0 feature) {
        if (feature == w0.UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return feature.b;
    }

    @Override
    public Set<Scope> L(Set<Scope> scopes) {
        return c.c.a.b.c.a_2.w0(scopes);
    }

    @Override
    public Set<Scope> i() {
        return C;
    }

    @Override
    public boolean s() {
        return !c.c.a.b.c.a_2.K(this.g);
    }

    @Override
    public boolean F() {
        return true;
    }

}
