/*
 * Empty final class that declares no fields, constructors or methods.
 */
package fitness.internal;

public final class SessionHolder {
}
