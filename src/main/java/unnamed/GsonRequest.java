/*
 * Volley POST request that sends a form body and optional headers, then decodes the response bytes
 * as UTF-8 JSON into an instance of the given class. Volley calls parseNetworkResponse on a worker
 * thread; on success, deliverResponse hands the object to the listener. A JSON syntax error
 * becomes a ParseError, which is routed to the error listener.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 请求，将响应的json解析为指定类型。
 *
 * @param <T> 解析结果类型
 */
public class GsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> body;
    private final Response.Listener<T> listener;

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's Request.Method.POST, so the map from getParams is sent as the
        // form-encoded body.
        super(1, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When headers is null, Volley's default headers are used instead.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // Any charset in the response headers is ignored; the bytes are always read as UTF-8.
            String json = new String(response.data, "utf-8");
            result = Response.success(gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
