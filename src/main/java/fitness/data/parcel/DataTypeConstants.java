/*
 * Reads a long list of DataType and ExtraDataTypes static fields when DataTypeConstants is
 * initialized. These fields hold objects rather than compile-time constants, so reading each one
 * forces its declaring class to be initialized first. The first use of this class, including a
 * read of ZERO, therefore also initializes DataType and ExtraDataTypes in the order the reads
 * appear.
 */
package fitness.data.parcel;

import com.google.android.gms.fitness.data.DataType;

public final class DataTypeConstants {

    /**
     * Assigned in the static block rather than at declaration, so it is not a compile-time
     * constant, and reading it runs this class's static initializer.
     */
    public static final int ZERO;

    // Reads every data type constant once; the locals are never used.
    static {
        ZERO = 0;
        // DataType is initialized at this first read, before any ExtraDataTypes field is touched.
        DataType dataType = DataType.q;
        DataType dataType2 = DataType.G;
        DataType dataType3 = DataType.H;
        DataType dataType4 = DataType.p;
        DataType dataType5 = DataType.k;
        DataType dataType6 = DataType.K;
        // First read of ExtraDataTypes, which initializes that class if nothing has done so yet;
        // later reads of its fields find it already initialized.
        DataType dataType7 = ExtraDataTypes.FIRST;
        DataType dataType8 = ExtraDataTypes.SECOND;
        DataType dataType9 = ExtraDataTypes.THIRD;
        DataType dataType10 = ExtraDataTypes.FOURTH;
        DataType dataType11 = ExtraDataTypes.FIFTH;
        DataType dataType12 = ExtraDataTypes.SIXTH;
        DataType dataType13 = DataType.D;
        DataType dataType14 = DataType.T;
        DataType dataType15 = ExtraDataTypes.SEVENTH;
        DataType dataType16 = ExtraDataTypes.EIGHTH;
        DataType dataType17 = DataType.n;
        DataType dataType18 = DataType.M;
        DataType dataType19 = DataType.m;
        DataType dataType20 = ExtraDataTypes.NINTH;
        DataType dataType21 = ExtraDataTypes.TENTH;
        DataType dataType22 = DataType.A;
        DataType dataType23 = DataType.z;
        DataType dataType24 = DataType.x;
        DataType dataType25 = DataType.y;
        DataType dataType26 = DataType.TYPE_DISTANCE_CUMULATIVE;
        DataType dataType27 = DataType.v;
        DataType dataType28 = DataType.l;
        DataType dataType29 = DataType.L;
        DataType dataType30 = DataType.h;
        DataType dataType31 = DataType.i;
        DataType dataType32 = DataType.N;
        DataType dataType33 = DataType.O;
        DataType dataType34 = DataType.s;
        DataType dataType35 = DataType.P;
        DataType dataType36 = DataType.B;
        DataType dataType37 = DataType.V;
        DataType dataType38 = DataType.Q;
        DataType dataType39 = DataType.t;
        DataType dataType40 = DataType.u;
        DataType dataType41 = ExtraDataTypes.ELEVENTH;
        DataType dataType42 = DataType.E;
        DataType dataType43 = DataType.F;
        DataType dataType44 = DataType.W;
        DataType dataType45 = ExtraDataTypes.TWELFTH;
        DataType dataType46 = ExtraDataTypes.THIRTEENTH;
        DataType dataType47 = ExtraDataTypes.FOURTEENTH;
        DataType dataType48 = DataType.o;
        DataType dataType49 = DataType.R;
        DataType dataType50 = DataType.r;
        DataType dataType51 = DataType.w;
        DataType dataType52 = DataType.S;
        DataType dataType53 = DataType.g;
        DataType dataType54 = DataType.j;
        DataType dataType55 = DataType.TYPE_STEP_COUNT_CUMULATIVE;
        DataType dataType56 = DataType.f;
        DataType dataType57 = ExtraDataTypes.FIFTEENTH;
        DataType dataType58 = DataType.C;
        DataType dataType59 = DataType.U;
        DataType dataType60 = DataType.I;
        DataType dataType61 = DataType.J;
        // FIRST through EIGHTH of ExtraDataTypes are read a second time here; the class is already
        // initialized by then, so these reads fetch the same values as the earlier ones.
        DataType dataType62 = ExtraDataTypes.FIRST;
        DataType dataType63 = ExtraDataTypes.SECOND;
        DataType dataType64 = ExtraDataTypes.THIRD;
        DataType dataType65 = ExtraDataTypes.FOURTH;
        DataType dataType66 = ExtraDataTypes.FIFTH;
        DataType dataType67 = ExtraDataTypes.SIXTH;
        DataType dataType68 = ExtraDataTypes.SEVENTH;
        DataType dataType69 = ExtraDataTypes.EIGHTH;
    }
}
