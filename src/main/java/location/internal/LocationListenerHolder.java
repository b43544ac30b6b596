/*
 * Final subclass of c.c.a.b.j.q that adds no members; LocationListenerRegistry stores these per
 * listener key.
 */
package location.internal;

public final class LocationListenerHolder extends c.c.a.b.j.q {
}
