/*
 * Turns TrmApi's annotated methods into HTTP calls through a dynamic proxy. Each call of an API
 * method builds its OkHttp request at once and wraps it in a TrmCall. One client per base URL is
 * kept for the life of the process in a static map. enqueue runs on OkHttp's threads, parses the
 * answer, then posts the result or failure to the main thread. Unreadable answers are reported as
 * failures.
 */
package com.siemens.sdk.flow.repository.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.siemens.sdk.flow.repository.TrmApi;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.core.ApiCall;
import app.core.ApiResponse;
import app.core.Body;
import app.core.Callback3;
import app.core.MethodLabel;
import app.core.QueryParam2;
import app.core.RpcMethod;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the TRM server. An @RpcMethod is a GET of base URL + name with its @QueryParam2
 * values; a @MethodLabel is a POST of base URL + name with the @Body as JSON. Answers are JSON,
 * parsed into the method's ApiCall type; callbacks run on the main thread.
 */
public class RetrofitClient {
    /**
     * The pattern has no time zone, so Gson reads and writes dates in the device's default zone.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Keyed by the base URL exactly as given, so "x" and "x/" get two separate clients.
     */
    private static final Map<String, RetrofitClient> INSTANCES = new HashMap<>();

    private final HttpUrl baseUrl;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    /**
     * Posts to the main looper, so callbacks may touch views and set LiveData directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TrmApi trmApi;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        // Object methods such as toString and equals run on this client. Any other interface
        // method returns a new, unstarted TrmCall.
        this.trmApi = (TrmApi) Proxy.newProxyInstance(TrmApi.class.getClassLoader(), new Class[]{TrmApi.class},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args) : new TrmCall<>(method, args));
    }

    /**
     * Synchronized so concurrent first calls for one URL create only one client.
     */
    public static synchronized RetrofitClient getInstance(Context context, String baseUrl) {
        RetrofitClient instance = INSTANCES.get(baseUrl);
        if (instance == null) {
            instance = new RetrofitClient(baseUrl);
            INSTANCES.put(baseUrl, instance);
        }
        return instance;
    }

    public TrmApi getTrmApi() {
        return trmApi;
    }

    private Request buildRequest(Method method, Object[] args) {
        RpcMethod rpc = method.getAnnotation(RpcMethod.class);
        // A method without @RpcMethod must carry @MethodLabel, otherwise getAnnotation returns
        // null and this throws.
        String name = rpc != null ? rpc.value() : method.getAnnotation(MethodLabel.class).value();
        // Appends the name's slash-separated segments, e.g. base …/api/ with
        // "loyalty/redeemMyVoucher" → …/api/loyalty/redeemMyVoucher.
        HttpUrl.Builder url = baseUrl.newBuilder().addPathSegments(name);
        Object body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation a : annotations[i]) {
                // Null arguments are left out of the query rather than sent as "null"; others go
                // through String.valueOf, e.g. 42 → "42".
                if (a instanceof QueryParam2 && args[i] != null) {
                    url.addQueryParameter(((QueryParam2) a).value(), String.valueOf(args[i]));
                } else if (a instanceof Body) {
                    body = args[i];
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        // RPCs are GETs without a body. Labelled methods POST the body as JSON, and a null body is
        // sent as the JSON text null.
        return (rpc != null ? request.get() : request.post(RequestBody.create(gson.toJson(body), JSON))).build();
    }

    private final class TrmCall<T> implements ApiCall<T> {
        private final Method method;
        private final Object[] args;
        private final Call call;

        TrmCall(Method method, Object[] args) {
            this.method = method;
            this.args = args;
            // The request is built when the call object is created, so the arguments are read at
            // that moment.
            this.call = client.newCall(buildRequest(method, args));
        }

        private ApiResponse<T> parse(Response response) throws IOException {
            // string() reads and closes the body; a missing body counts as empty text.
            String text = response.body() != null ? response.body().string() : "";
            // HTTP errors and empty answers give a response with a null body rather than a
            // failure, so callers must handle null.
            if (!response.isSuccessful() || text.isEmpty()) {
                return new ApiResponse<>(response, null);
            }
            // Reads T from the declared return type, e.g. ApiCall<List<TrmPoi>> → List<TrmPoi>, so
            // Gson keeps the element type.
            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            try {
                // A JSONObject result is parsed by org.json; every other type goes to Gson.
                Object body = type == JSONObject.class ? new JSONObject(text) : gson.fromJson(text, type);
                return new ApiResponse<>(response, body);
            } catch (Exception e) {
                // Wrapped as an IOException so that enqueue reports it through onFailure.
                throw new IOException("Unreadable answer of " + method.getName(), e);
            }
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public ApiCall<T> clone() {
            // Builds a fresh OkHttp call from the same arguments, since an OkHttp call can run
            // only once.
            return new TrmCall<>(method, args);
        }

        @Override
        public void enqueue(Callback3<T> callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call c, @NonNull IOException e) {
                    // Called on OkHttp's worker thread, so the callback is moved to the main
                    // thread.
                    mainHandler.post(() -> callback.onFailure(TrmCall.this, e));
                }

                @Override
                public void onResponse(@NonNull Call c, @NonNull Response response) {
                    try {
                        ApiResponse<T> result = parse(response);
                        // Parsing happens on the worker thread; only the callback runs on the main
                        // thread.
                        mainHandler.post(() -> callback.onResponse(TrmCall.this, result));
                    } catch (IOException e) {
                        // Parse failures take the same path as network failures.
                        onFailure(c, e);
                    }
                }
            });
        }

        @Override
        public ApiResponse execute() {
            try {
                return parse(call.execute());
            } catch (IOException e) {
                // Runs synchronously on the calling thread; IO errors surface as unchecked
                // exceptions.
                throw new RuntimeException(e);
            }
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }
    }
}
