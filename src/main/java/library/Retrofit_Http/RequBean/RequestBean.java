/*
 * Holds the method, path and query parameters of one API call; RxRetrofitClient.execute resolves
 * the path to a full URL.
 */
package library.Retrofit_Http.RequBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次业务请求：方法、相对路径（HttpApiPath）和查询参数
 */
public class RequestBean {
    public enum Method {
        GET, POST, DELETE
    }

    private final Method method;
    private final String path;
    private final Map<String, String> params;

    public RequestBean(Method method, String path, Map<String, String> params) {
        this.method = method;
        this.path = path;
        // A null map becomes an empty one because Retrofit rejects a null @QueryMap.
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public Method getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
