/*
 * Abstract base for circle delegate implementations; it passes null to DelegateStub and offers no
 * asInterface.
 */
package maps.model.delegates;

public abstract class CircleDelegateStub extends DelegateStub implements
		CircleDelegate {

	public static final int ZERO;

	static {
		ZERO = 0;
	}

	protected CircleDelegateStub() {
		super(null);
	}

}
