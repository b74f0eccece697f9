package ai.whisper.center.notify;

import androidx.annotation.Keep;

// time and type are transient: no getter reads them here, and the notifies that read them declare their own
// fields of those names, which Gson fills (a field of the same name in both would make Gson refuse the class).
@Keep
public class BaseNotify<T> {
    private T data;
    private transient long time;
    private transient int type;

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
