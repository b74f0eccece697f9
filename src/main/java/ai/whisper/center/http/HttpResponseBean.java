/*
 * Generic response wrapper adding a typed data payload, which may be null, to
 * HttpResponseBaseBean.
 */
package ai.whisper.center.http;

import androidx.annotation.Keep;

@Keep
public class HttpResponseBean<T> extends HttpResponseBaseBean {
    private T data;

    public T getData() {
        return data;
    }
}
