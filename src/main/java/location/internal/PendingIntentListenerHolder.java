/*
 * Final subclass of c.c.a.b.j.t that adds no members; LocationListenerRegistry stores these per
 * listener key.
 */
package location.internal;

public final class PendingIntentListenerHolder extends c.c.a.b.j.t {


}
