package fitness.internal;

import com.google.android.gms.fitness.result.DataReadResult;

/**
 * Waits for the server to send multiple batches of data for a data read request, and merges
 * them before setting the result on the callback.
 */
public final class BatchResultCollector extends DataReadCallbackStub {
    public final c.c.a.b.e.i.i.e_2<DataReadResult> callback;
    /**
     * Counts the batches received so far. Only the callback stub updates it, under this object's
     * lock.
     */
    public int batchCount = 0;
    /**
     * Null until the first batch arrives; later batches are merged into it.
     */
    public DataReadResult mergedResult = null;

    public BatchResultCollector(c.c.a.b.e.i.i.e_2 callback, ResultHolder holder) {
        this.callback = callback;
    }
}
