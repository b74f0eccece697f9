/*
 * Adapts an UploadService download callback to a single-value emitter: a success emits the result
 * string and a failure emits the throwable as the emitter's error.
 */
package ai.whisper.love.ui.auth;

import com.tormeria.SingleEmitter;
import com.tormeria.UploadService;

/**
 * Passes download results to the SingleEmitter unchanged. The UploadService argument is dropped.
 */
public class SexCallbackAdapter implements UploadService.DownloadListener {

    public final LoginSetSexActivity activity;
    public final SingleEmitter<String> callback;
    public SexCallbackAdapter(LoginSetSexActivity activity, SingleEmitter<String> callback){
        this.activity=activity;
        this.callback=callback;
    }


    @Override
    public void onSuccess(UploadService clipresource, String s) {
        callback.onSuccess( s);
    }

    @Override
    public void onFailure(UploadService clipresource, Throwable throwable) {
        callback.onError(throwable);
    }
}
