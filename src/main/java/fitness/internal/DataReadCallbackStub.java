/*
 * Receives data read batches over binder and gathers them on the BatchResultCollector that this
 * stub must be at runtime. Transaction code 1 unmarshals one nullable DataReadResult and folds it
 * into the collector's merged result under the collector's lock. Once the batch count equals the
 * merged result's e field, it passes the merged result to the collector's callback.
 */
package fitness.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.fitness.result.DataReadResult;

import fitness.internal.a_2;
import fitness.internal.o0;

public abstract class DataReadCallbackStub extends a_2 implements DataReadCallback {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    private static final int BATCH_RESULT_CODE = 1;

    public DataReadCallbackStub() {
        super("com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    @Override
    public final boolean g(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case BATCH_RESULT_CODE: {
                Parcelable.Creator<DataReadResult> creator = DataReadResult.CREATOR;
                int ignored = o0.a;
                // A leading int of 0 marks a null result; any other value means a DataReadResult
                // follows in the parcel.
                DataReadResult dataReadResult = data.readInt() == 0 ? null : creator.createFromParcel(data);

                // Code 1 assumes this stub is a BatchResultCollector; any other subclass would
                // throw ClassCastException here.
                BatchResultCollector collector = (BatchResultCollector) this;
                // Locking the collector keeps batchCount and mergedResult consistent when batches
                // arrive on different binder threads.
                synchronized (collector) {
                    if (Log.isLoggable("Fitness", Log.VERBOSE)) {
                        Log.v("Fitness", new StringBuilder(33).append("Received batch result ").append(collector.batchCount).toString());
                    }
                    DataReadResult mergedResult = collector.mergedResult;
                    // The first batch becomes the merged result itself, and each later batch is
                    // passed to u on it.
                    if (mergedResult == null) {
                        collector.mergedResult = dataReadResult;
                    } else {
                        mergedResult.u(dataReadResult);
                    }
                    // Example: if the merged result's e is 3, calls one and two only accumulate,
                    // and the third raises received to 3 and delivers.
                    int received = ++collector.batchCount;
                    DataReadResult merged = collector.mergedResult;
                    // All batches are in: deliver the merged result.
                    if (received == merged.e) {
                        BasePendingResult pendingResult = (c.c.a.b.e.i.i.d_2) collector.callback;
                        pendingResult.f(merged);
                    }
                    return true;
                }
            }
            // Any other code is reported as not handled.
            default:
                return false;
        }
    }

}
