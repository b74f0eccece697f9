package ai.whisper.center.http;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HttpResponseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
