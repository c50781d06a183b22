package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Hands a list out one Handler per search. Messages that reach the Handler of an earlier search
 * are dropped, so a reply sent before the latest search changes nothing.
 */
class LatestSearchHandler {
	private final Handler.Callback callback;

	private int generation = 0;

	LatestSearchHandler(Handler.Callback callback) {
		this.callback = callback;
	}

	/** The Handler for a new search; the ones handed out before it stop passing messages on. */
	Handler next() {
		final int gen = ++generation;
		return new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (gen != generation) {
					return true;
				}
				return callback.handleMessage(msg);
			}
		});
	}
}
