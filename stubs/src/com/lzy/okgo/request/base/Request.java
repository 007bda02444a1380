// Stand-in for OkGo's base Request (not served): url, tag, params and headers, run over the served
// OkHttp either synchronously (execute()) or on OkHttp's worker threads (execute(callback)), with
// onStart, upload progress, onSuccess or onError, then onFinish delivered on the main thread.
// A call cancelled through OkGo.cancelTag reports nothing more.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /** Adds the url (with query parameters) and the method with its body to the builder. */
    protected abstract void prepare(okhttp3.Request.Builder builder, Callback<T> progressCallback);

    private okhttp3.Request build(Callback<T> progressCallback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        prepare(builder, progressCallback);
        return builder.build();
    }

    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(build(null)).execute();
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = () -> {
            callback.onStart(this);
            final Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(build(callback));
            } catch (RuntimeException e) {
                callback.onError(new Response<>(null, e, null));
                callback.onFinish();
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure is delivered at once. OkGo first retries a call that timed out,
                    // as many times as its retry count allows.
                    deliver(main, call, callback, new Response<>(null, e, null));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    Response<T> result;
                    try {
                        // Any status outside 2xx becomes an error here and convertResponse is
                        // skipped. OkGo fails only 404 and 5xx responses and passes every other
                        // code to convertResponse.
                        if (!raw.isSuccessful()) {
                            throw new IOException("HTTP " + raw.code() + " " + raw.message());
                        }
                        result = new Response<>(callback.convertResponse(raw), null, raw);
                    } catch (Throwable t) {
                        result = new Response<>(null, t, raw);
                    } finally {
                        raw.close();
                    }
                    deliver(main, call, callback, result);
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private static <T> void deliver(Handler main, final Call call, final Callback<T> callback, final Response<T> result) {
        main.post(() -> {
            if (call.isCanceled()) {
                return;
            }
            if (result.isSuccessful()) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }

    /** Wraps a request body so that the bytes written are reported to the callback's uploadProgress. */
    protected static RequestBody withProgress(final RequestBody body, final Callback<?> callback) {
        if (callback == null) {
            return body;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;
                    long lastReport;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long now = System.nanoTime();
                        // At most ten reports a second, and always the last one.
                        if (written == total || now - lastReport >= 100_000_000L) {
                            lastReport = now;
                            final Progress progress = new Progress(written, total);
                            main.post(() -> callback.uploadProgress(progress));
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
