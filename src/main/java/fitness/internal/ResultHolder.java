/*
 * Final subclass of i that adds no members; BatchResultCollector's constructor takes one.
 */
package fitness.internal;

import fitness.internal.i;

public final class ResultHolder extends i {

}
