/*
 * Callback interface with one method, called when an action is cancelled.
 */
package unnamed;

/**
 * 取消回调
 */
public interface CancelCallback {

	public void onCancel();

}
