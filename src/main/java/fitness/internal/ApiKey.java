/*
 * Empty marker type; both client factory constructors take one and keep nothing from it.
 */
package fitness.internal;

public final class ApiKey {

}
