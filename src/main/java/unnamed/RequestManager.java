/*
 * Holds one shared Volley request queue and image loader for the app. getInstance creates the
 * singleton on first call under a lock, and add routes requests into the lazily built queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {
	private static Context appContext;
	private static RequestManager instance;
	
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	private RequestManager(Context context) {
		// The static context comes from the first caller only; later getInstance calls ignore
		// their context argument.
		this.appContext = context;
		requestQueue = getRequestQueue();
		imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(context));
	}
	
	/**
	 * 
	 * @param <b>function:</b> 获取单例
	 * @param context
	 * @return
	 */
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}
	
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Builds the queue from the application context, so it is not tied to the lifetime of
			// one Activity.
			requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
		}
		return requestQueue;
	}
	
	/**
	 * 
	 * @param <b>function:</b> 添加请求到队列
	 * @param request
	 */
	public <T> void add(Request<T> request) {
		getRequestQueue().add(request);
	}

}
