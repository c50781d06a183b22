/*
 * Forwards camera auto-focus results to an Android Handler as a message whose what code comes from
 * setHandler and whose obj is the boxed success flag. setHandler has to be called again before
 * each focus attempt, because delivering a result clears the handler.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int messageWhat;

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            // Deliver the result after 1500 ms; the handler is used only once.
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        } else {
            // Reached when a callback arrives without a fresh setHandler call since the last
            // delivered result.
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
