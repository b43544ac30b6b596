/*
 * Sends the server a copy of the stored read request that carries a BatchResultCollector, and the
 * collector passes the merged batches back to this operation. When only a status is known, c
 * builds a placeholder result with an empty data set for each requested source and type.
 */
package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fitness.internal.c_2;
import fitness.internal.e0;
import fitness.internal.g_2;

/**
 * Asynchronous operation representing a call to read data. A result created from a status alone
 * holds an empty data set for each requested data source and for each requested data type.
 */
public final class DataReadOperation extends g_2 {
    public final DataReadRequest request;

    public DataReadOperation(c.c.a.b.e.i.c_2 apiClient, DataReadRequest request) {
        super(apiClient);
        this.request = request;
    }

    @Override
    public final c.c.a.b.e.i.g_2 c(final Status status) {
        List<DataSet> empty = new ArrayList<>();
        // Requested data sources come first, then one entry per requested data type, so 2 sources
        // and 1 type give 3 data sets in that order.
        for (DataSource dataSource : request.c_4) {
            empty.add(DataSet.u(dataSource));
        }

        for (DataType dataType : request.b) {
            // A bare data type has no DataSource, so one is built for it with b set to 1, the
            // type, and c_4 set to Default.
            DataSource.a_2 builder = new DataSource.a_2();
            builder.b = 1;
            builder.a = dataType;
            builder.c_4 = "Default";
            empty.add(DataSet.u(builder.a()));
        }

        // The second list is always empty, and the given status is passed through unchanged.
        return new DataReadResult(empty, Collections.emptyList(), status);
    }


    @Override
    public final void l(c.c.a.b.e.i.a_2.b_2 anyClient) throws RemoteException {
        c.c.a.b.e.j.b_2 apiClient = (c_2) anyClient;
        // The collector takes this operation as its callback, so the merged result comes back
        // here; the holder argument is null.
        BatchResultCollector collector = new BatchResultCollector(this, null);
        // The copy repeats every stored field except that the collector fills the slot after m,
        // which leaves this.request itself unchanged.
        DataReadRequest request = this.request;
        ((e0) apiClient.A()).v0(new DataReadRequest(request.b, request.c_4, request.d, request.e, request.f,
                request.g, request.h, request.i, request.j, request.k, request.l, request.m,
                (DataReadCallback) collector, request.o, request.p, request.q, request.r));
    }
}
