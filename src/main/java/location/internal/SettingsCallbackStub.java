/*
 * Server side of the settings callback. It passes a received LocationSettingsResult to the
 * listener of the SettingsResultOperation that this stub must be at runtime.
 */
package location.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationSettingsResult;

import location.internal.s;

public abstract class SettingsCallbackStub extends BinderStub implements SettingsCallback {

    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled; any other code returns false.
        if (code != 1) {
            return false;
        } else {
            LocationSettingsResult result = (LocationSettingsResult) s.a(data, LocationSettingsResult.CREATOR);
            SettingsResultOperation operation =
                    (SettingsResultOperation) this;
            BasePendingResult listener = (c.c.a.b.e.i.i.d_2) operation.listener;
            listener.f(result);
            // Clearing the listener after delivery drops the operation's reference to the pending
            // result.
            operation.listener = null;
            return true;
        }
    }
}
