/*
 * Empty marker interface with no methods; DelegateStub declares a static field of this type.
 */
package maps.model.delegates;

public interface Token {
}
