package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class BaseNotify<T> {
    private T data;
    private long time;
    private int type;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
