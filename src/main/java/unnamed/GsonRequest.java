package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 请求，将响应的json解析为指定类型。
 *
 * @param <T> 解析结果类型
 */
public class GsonRequest<T> extends oy<T> {

    private final rd gson = new rd();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> body;
    private final pf<T> listener;

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> body, pf<T> listener, pe errorListener) {
        super(1, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> l() {
        return body;
    }

    @Override
    public Map<String, String> g() {
        return headers != null ? headers : super.g();
    }

    @Override
    protected void b(T response) {
        listener.a(response);
    }

    @Override
    protected pd<T> a(ov response) {
        pd<T> result;
        try {
            String json = new String(response.b, "utf-8");
            result = pd.a(gson.a(json, clazz),
                    px.a(response));
        } catch (UnsupportedEncodingException e) {
            result = pd.a(new ox(e));
        } catch (rv e) {
            result = pd.a(new ox(e));
        }
        return result;
    }
}
