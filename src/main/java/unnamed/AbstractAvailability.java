package unnamed;

/**
 * 
 * Base class whose availability can be queried.
 */
public abstract class AbstractAvailability {

	/**
	 * Returns whether this is available.
	 * 
	 * @return false unless overridden in a subclass.
	 */
	public boolean isAvailable() {
		// Defaults to unavailable, so a subclass has to opt in.
		return false;
	}
}
