/*
 * Builds and caches the app's Retrofit API proxies over one shared OkHttpClient. The client is
 * created once, either from the static initializer or from any getter. It has a 10 MB disk cache,
 * 10-second timeouts, body logging, and a network interceptor that adds common headers and forces
 * network fetches. Each getter builds one BaseHttpApi for its base URL on first use and then
 * reuses it. The domain-based getters read their base URL from SharedPreferences, return null
 * until that value is first stored, and keep the first URL they were built with.
 */
package com.telmenix.bigfish.meshwork.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.MobileInfoUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.SignUtil;
import com.telmenix.bigfish.widget.base.VersionUtil;
import com.telmenix.bigfish.widget.base.lg;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述： 网络请求
 */
public class NetRequest {
    //超时时间
    public static final int DEFAULT_TIMEOUT = 10;
    /**
     * One client shared by every proxy, so all of them use the same cache, timeouts and
     * interceptors.
     */
    private static OkHttpClient mOkHttpClient;
    private static BaseHttpApi baseHttpApi;
    private static BaseHttpApi baseMediaHttpApi;

    private static BaseHttpApi baseSocketHttpApi;
    private static BaseHttpApi baseSpareHttpApi;
    private static BaseHttpApi baseFixedHttpApi;
    private static BaseHttpApi baseUpdateHttpApi;

    private static BaseHttpApi basePayHttpApi;

    private static BaseHttpApi baseDJKHttpApi;

    private static BaseHttpApi baseYMXHttpApi;

    private static BaseHttpApi baseYgPayHttpApi;


    /**
     * Shared by every Retrofit builder below: Gson parses the bodies and RxJava2 turns calls into
     * Observables.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    static {
        // Builds the client when the class loads, so the first getter finds it ready.
        getOkHttpClient();
    }

    /*
     * 升级检测实例化
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getUpdateObserve() {
        // Each getter calls getOkHttpClient first so mOkHttpClient is non-null before it is passed
        // to Retrofit.
        getOkHttpClient();
        if (baseUpdateHttpApi == null) {
            baseUpdateHttpApi = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)//数据解析器
                    .addCallAdapterFactory(rxJavaCallAdapterFactory) // 支持RxJava平台
                    .client(mOkHttpClient)
                    .baseUrl(BaseUrl.WEB_UPDATE_URL)
                    .build()
                    .create(BaseHttpApi.class);
        }
        return baseUpdateHttpApi;
    }

    /*
     * 固定BaseUrl实例化
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getFixedObserve() {
        getOkHttpClient();
        if (baseFixedHttpApi == null) {
            baseFixedHttpApi = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)//数据解析器
                    .addCallAdapterFactory(rxJavaCallAdapterFactory) // 支持RxJava平台
                    .client(mOkHttpClient)
                    .baseUrl(BaseUrl.WEB_BASE)
                    .build()
                    .create(BaseHttpApi.class);
        }
        return baseFixedHttpApi;
    }

    /*
     * 备用BaseUrl实例化
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getSpareObserve() {
        getOkHttpClient();
        // The proxy is built only when a spare domain is stored. Retrofit requires a base URL
        // ending in '/' and throws from baseUrl otherwise.
        String domain = SPUtils.get(BaseApps.getInstance(), "DOMAIN_BY");
        if (!TextUtils.isEmpty(domain)) {
            if (baseSpareHttpApi == null) {
                baseSpareHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)//数据解析器
                        .addCallAdapterFactory(rxJavaCallAdapterFactory) // 支持RxJava平台
                        .client(mOkHttpClient)
                        .baseUrl(domain)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }
        return baseSpareHttpApi;
    }

    /*
     * 获取BaseUrl实例化
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getObserve() {
        getOkHttpClient();
        String domain = SPUtils.get(BaseApps.getInstance(), "DOMAIN");
        // The first non-empty DOMAIN wins: a different domain saved later is ignored while
        // baseHttpApi is already set.
        if (!TextUtils.isEmpty(domain)) {
            if (baseHttpApi == null) {
                baseHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)//数据解析器
                        .addCallAdapterFactory(rxJavaCallAdapterFactory) // 支持RxJava平台
                        .client(mOkHttpClient)
                        .baseUrl(domain)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }
        return baseHttpApi;
    }

    /*
     * 媒体域名实例化
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getMediaObserve() {
        getOkHttpClient();
        String domain = SPUtils.get(BaseApps.getInstance(), "DOMAIN_MEDIA");
        if (!TextUtils.isEmpty(domain)) {
            if (baseMediaHttpApi == null) {
                baseMediaHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)//数据解析器
                        .addCallAdapterFactory(rxJavaCallAdapterFactory) // 支持RxJava平台
                        .client(mOkHttpClient)
                        .baseUrl(domain)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }
        return baseMediaHttpApi;
    }

    /*
     * Socket 域名实例化
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getSocketObserve() {
        getOkHttpClient();
        String domain = SPUtils.get(BaseApps.getInstance(), "DOMAIN_SOCKET");
        if (!TextUtils.isEmpty(domain)) {
            if (baseSocketHttpApi == null) {
                baseSocketHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)//数据解析器
                        .addCallAdapterFactory(rxJavaCallAdapterFactory) // 支持RxJava平台
                        .client(mOkHttpClient)
                        .baseUrl("http://" + domain)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }
        return baseSocketHttpApi;
    }


    /*
     * 日志拦截器 HttpLoggingInterceptor
     * @return HttpLoggingInterceptor
     * */
    private static HttpLoggingInterceptor getHttpLog() {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // At BODY level, request and response lines, headers and bodies are all written
                // here under the Network tag.
                lg.e("Network", "OkHttp====Message:" + message);
            }
        });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    /*
     * 初始化 OkHttpClient
     * */
    public static void getOkHttpClient() {
        // Only the first call builds the client; later calls return at once.
        if (mOkHttpClient == null) {
            //同步锁，保证请求线程安全
            synchronized (NetRequest.class) {
                // 指定缓存路径,缓存大小10Mb
                Cache cache = new Cache(new File(BaseApps.getInstance().getCacheDir(), "BYCache"), 1024 * 1024 * 10);
                // The cache is 1024 * 1024 * 10 = 10,485,760 bytes under BYCache in the app cache
                // dir. CacheInterceptor is a network interceptor, so it runs on every network
                // attempt, including retries and redirects. The logging interceptor is an
                // application interceptor and runs once per call.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(cache)//设置缓存
                        .addNetworkInterceptor(new CacheInterceptor())
                        .addInterceptor(getHttpLog())
                        .retryOnConnectionFailure(true)
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                builder.cache(cache);

                mOkHttpClient = builder.build();

            }
        }
    }


    /*
     * 添加公共请求头并跳过缓存的拦截器
     *
     * */
    public static class CacheInterceptor implements Interceptor {


        @Override
        public Response intercept(Chain chain) throws IOException {
            // Every header value is read per request, so a token saved after login applies to the
            // next call without rebuilding the client.
            String ua = MobileInfoUtil.getUserAgentString();
            Request request = chain.request();
            String signParams = JSON.toJSONString(SignUtil.getStr());
            String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
            // A missing token is sent as an empty header rather than left out.
            if (TextUtils.isEmpty(token)) {
                token = "";
            }
            String version = VersionUtil.getVersion(BaseApps.getInstance());
            // addHeader appends rather than replaces, so a same-named header already set by an API
            // method is sent twice.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)//跳过缓存
                    .addHeader("platform", "fish")
                    .addHeader("signParams", signParams)
                    .addHeader("token", token)
                    .addHeader("version", VersionUtil.getVersion(BaseApps.getInstance()))
                    .addHeader("device", MobileInfoUtil.getDeviceBrand())
                    .addHeader("User-Agent", ua)
                    .build();
            // Only signParams, the user agent and the version are logged here; the token value is
            // not.
            lg.d("Network", " signParams = " + signParams);
            lg.d("Network", "ua = " + ua + " version = " + version);
            return chain.proceed(request);
        }
    }


}
