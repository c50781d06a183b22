package unnamed;

import android.content.Context;

public class RequestManager {
	private static Context appContext;
	private static RequestManager instance;
	
	private pb requestQueue;
	private qb imageLoader;
	
	private RequestManager(Context context) {
		this.appContext = context;
		requestQueue = getRequestQueue();
		imageLoader = new qb(requestQueue, new BitmapLruCache(context));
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
	
	public pb getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = qe.a(appContext.getApplicationContext());
		}
		return requestQueue;
	}
	
	/**
	 * 
	 * @param <b>function:</b> 添加请求到队列
	 * @param request
	 */
	public <T> void add(oy<T> request) {
		getRequestQueue().a(request);
	}

}
