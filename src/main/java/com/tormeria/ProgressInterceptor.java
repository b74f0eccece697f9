package com.tormeria;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports how much of a response body has been read: the bytes so far and the total length (-1
 * when the server does not tell it).
 */
public class ProgressInterceptor implements Interceptor {

    @Nullable
    public final DownloadOptions.ProgressListener listener;

    public ProgressInterceptor(@Nullable DownloadOptions.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (listener == null || body == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(body, listener)).build();
    }

    static final class ProgressBody extends ResponseBody {
        final ResponseBody delegate;
        final DownloadOptions.ProgressListener listener;
        BufferedSource source;

        ProgressBody(ResponseBody delegate, DownloadOptions.ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Nullable
        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                final long total = contentLength();
                source = Okio.buffer(new ForwardingSource(delegate.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        if (n != -1) {
                            read += n;
                        }
                        listener.onProgress(read, total);
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
