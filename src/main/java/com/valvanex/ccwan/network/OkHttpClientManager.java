/*
 * Sends GETs asynchronously on one shared OkHttpClient. Each 2xx body is parsed with Gson into the
 * type taken from the callback's subclass. The result goes to onResponse, or an exception goes to
 * onError, and in both cases the call is posted to the main looper, so callbacks can touch views.
 * Each request ends in one of the two callbacks.
 */
package com.valvanex.ccwan.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientManager {
    /**
     * One client serves every call, so its connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /** GETs url; calls back on the main thread, onError on failure, non-2xx or unparsable JSON. */
    public static <T> void getAsyn(String url, final ResultCallback<T> callback) {
        final Request request = new Request.Builder().url(url).build();
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body whether parsing succeeds or
                // fails.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Turning a non-2xx code into an exception sends it down the same onError
                        // path as a parse failure; for example, a 500 gives onError with the
                        // message HTTP 500.
                        throw new IOException("HTTP " + r.code());
                    }
                    // Gson returns null for an empty body, which reaches onResponse as null, not
                    // as an error.
                    T result = gson.fromJson(r.body().string(), callback.type);
                    main.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    main.post(() -> callback.onError(request, e));
                }
            }
        });
    }

    /**
     * Must be subclassed with a concrete type argument, usually as an anonymous class; if the
     * direct superclass is raw, the type field throws ClassCastException at construction.
     */
    public abstract static class ResultCallback<T> {
        /** T, read from the subclass's type argument, so that List<SlideResult> parses too. */
        final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
