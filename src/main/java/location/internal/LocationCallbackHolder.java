/*
 * Final subclass of c.c.a.b.j.w that adds no members; LocationListenerRegistry stores these as map
 * values.
 */
package location.internal;

public final class LocationCallbackHolder extends c.c.a.b.j.w {
}
