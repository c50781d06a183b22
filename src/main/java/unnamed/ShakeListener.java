/*
 * Callback that ShakeDetector invokes each time a sample's rate of change reaches its threshold.
 */
package unnamed;

public interface ShakeListener {
	public void onShake();
}
