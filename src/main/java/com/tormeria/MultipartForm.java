/*
 * Wraps an OkHttp MultipartBody so it can be passed as a RequestBody; the Builder collects the
 * parts, and content type, length and writing all defer to the wrapped body. The private
 * constructor leaves Builder as the only way to create one.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A multipart request body of form fields and file parts, built with {@link Builder}.
 */
public final class MultipartForm extends RequestBody {
    /** multipart/form-data. */
    public static final MediaType TYPE_FORM = MultipartBody.FORM;

    public final MultipartBody body;

    private MultipartForm(MultipartBody body) {
        this.body = body;
    }

    @Nullable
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
        body.writeTo(sink);
    }

    public static final class Builder {
        /**
         * OkHttp's builder defaults to multipart/mixed, so call setType(TYPE_FORM) for form
         * uploads.
         */
        public final MultipartBody.Builder parts = new MultipartBody.Builder();

        public Builder addFormDataPart(String name, String value) {
            parts.addFormDataPart(name, value);
            return this;
        }

        public Builder addFilePart(String name, String fileName, RequestBody body) {
            parts.addFormDataPart(name, fileName, body);
            return this;
        }

        public Builder setType(MediaType type) {
            parts.setType(type);
            return this;
        }

        public MultipartForm build() {
            // OkHttp's build throws IllegalStateException when no part was added.
            return new MultipartForm(parts.build());
        }
    }
}
