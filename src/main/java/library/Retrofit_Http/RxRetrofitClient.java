/*
 * Runs the app's API calls. execute resolves a RequestBean's path to an absolute URL and builds
 * the Retrofit call for its method. It subscribes on an IO thread and delivers on the main thread:
 * onStart first, then onSuccess for body code 200 or onError otherwise, then onFinish. Failures
 * become an HTTP status, ERROR_NETWORK or ERROR_PARSE. One shared instance comes from getClient.
 */
package library.Retrofit_Http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import library.Retrofit_Http.RequBean.RequestBean;
import library.Retrofit_Http.RequBean.ResponseBean;
import library.Retrofit_Http.icallBack.ICallBack;
import library.utils.LogUtils;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 业务接口请求：Retrofit + OkHttp 在 IO 线程执行，主线程回调 ICallBack。
 * 服务器地址每次请求时读取系统属性 app.server（默认 http://localhost:8360/），拼接 HttpApiPath 的相对路径。
 */
public class RxRetrofitClient {
    /** 网络不可达、超时等 */
    public static final int ERROR_NETWORK = -1;
    /** 应答不是约定的 JSON */
    public static final int ERROR_PARSE = -2;

    /**
     * volatile makes the double-checked locking in getClient publish a fully built instance to
     * other threads.
     */
    private static volatile RxRetrofitClient client;
    private final ApiService service;

    /**
     * Each of the three methods sends the parameters as a URL query string; POST puts nothing in a
     * body.
     */
    interface ApiService {
        @GET
        Observable<ResponseBean> get(@Url String url, @QueryMap Map<String, String> params);

        @POST
        Observable<ResponseBean> post(@Url String url, @QueryMap Map<String, String> params);

        @DELETE
        Observable<ResponseBean> delete(@Url String url, @QueryMap Map<String, String> params);
    }

    private RxRetrofitClient() {
        // Exceeding one of these timeouts raises an IOException, which execute reports as
        // ERROR_NETWORK.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // 每个请求都带绝对地址（@Url），这里的 baseUrl 只是 Retrofit 的必填项
        service = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RxRetrofitClient getClient() {
        if (client == null) {
            synchronized (RxRetrofitClient.class) {
                if (client == null) {
                    client = new RxRetrofitClient();
                }
            }
        }
        return client;
    }

    public static String url(String path) {
        // An absolute URL is used unchanged and ignores app.server.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // The property is read on every call, so changing it affects the next request.
        String base = System.getProperty("app.server", "http://localhost:8360/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // Exactly one slash joins base and path: a base lacking a trailing slash gains one, and a
        // leading slash on the path is dropped.
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * @param tag          未使用（调用方都传 null）
     * @param disposable   请求加入其中，页面销毁时 dispose 即取消请求
     */
    public void execute(RequestBean bean, Object tag, final ICallBack callBack, CompositeDisposable disposable) {
        final String url = url(bean.getPath());
        final Observable<ResponseBean> call;
        // Any method other than POST or DELETE is sent as GET.
        switch (bean.getMethod()) {
            case POST:
                call = service.post(url, bean.getParams());
                break;
            case DELETE:
                call = service.delete(url, bean.getParams());
                break;
            default:
                call = service.get(url, bean.getParams());
                break;
        }
        LogUtils.logd("请求 " + bean.getMethod() + " " + url + " " + bean.getParams());
        // Runs synchronously on the caller's thread, before the request starts.
        callBack.onStart();
        Disposable d = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callBack.onFinish();
                    }
                })
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) {
                        LogUtils.logd("应答 " + url + " code=" + responseBean.getCode() + " data=" + responseBean.getData());
                        // Only body code 200 counts as success; an HTTP 2xx reply with any other
                        // code goes to onError with the server's code and msg.
                        if (responseBean.getCode() == 200) {
                            callBack.onSuccess(responseBean);
                        } else {
                            callBack.onError(responseBean.getCode(), responseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // 网络失败、非 2xx 状态、应答不是约定的 JSON，以及 onSuccess 处理应答时抛出的异常
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.logd("请求失败 " + url + " " + throwable);
                        // HTTP error statuses report their status code, I/O failures report
                        // ERROR_NETWORK, and everything else reports ERROR_PARSE.
                        if (throwable instanceof HttpException) {
                            int code = ((HttpException) throwable).code();
                            callBack.onError(code, "服务器异常(" + code + ")");
                        } else if (throwable instanceof IOException) {
                            callBack.onError(ERROR_NETWORK, "网络连接失败，请检查网络");
                        } else {
                            callBack.onError(ERROR_PARSE, "数据解析失败");
                        }
                    }
                });
        // Without a CompositeDisposable the page cannot cancel the request, and callbacks still
        // arrive after it closes.
        if (disposable != null) {
            disposable.add(d);
        }
    }
}
