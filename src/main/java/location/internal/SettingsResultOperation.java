/*
 * Holds the settings result listener for SettingsCallbackStub; the constructor passes the
 * listener's non-null check and a message to e.
 */
package location.internal;

import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultOperation extends SettingsCallbackStub {
    public c.c.a.b.e.i.i.e_2<LocationSettingsResult> listener;

    public SettingsResultOperation(c.c.a.b.e.i.i.e_2<LocationSettingsResult> listener) {
        c.c.a.b.c.a_2.e(listener != null, "listener can't be null.");
        this.listener = listener;
    }
}
