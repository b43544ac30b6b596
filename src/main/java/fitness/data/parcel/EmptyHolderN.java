/*
 * Declares a final class that has no fields or methods of its own.
 */
package fitness.data.parcel;

public final class EmptyHolderN {}
