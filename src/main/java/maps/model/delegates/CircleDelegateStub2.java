/*
 * Abstract base for local circle delegates, with asInterface to turn a binder into a
 * CircleDelegate2. A null binder gives null. A local object implementing CircleDelegate2 is
 * returned as is, and any other binder is wrapped in a CircleDelegateProxy.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleDelegateStub2 extends DelegateStub implements CircleDelegate2 {
    public static CircleDelegate2 asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        if((local instanceof CircleDelegate2)) {
            return ((CircleDelegate2)local);
        }

        return new CircleDelegateProxy(binder);
    }

    protected CircleDelegateStub2() {
        super("com.google.android.gms.maps.model.internal.ICircleDelegate");
    }
}
