package ai.whisper.love.ui.auth;

import com.tormeria.ResultEmitter;
import com.tormeria.UploadService;

/**
 * Passes upload results to the ResultEmitter unchanged. The UploadService argument is dropped.
 */
public class SexCallbackAdapter implements UploadService.DownloadListener {

    public final LoginSetSexActivity activity;
    public final ResultEmitter callback;
    public SexCallbackAdapter(LoginSetSexActivity activity, ResultEmitter callback){
        this.activity=activity;
        this.callback=callback;
    }


    @Override
    public void onSuccess(UploadService clipresource, String s) {
        callback.onSuccess( s);
    }

    @Override
    public void onError(UploadService clipresource, Throwable throwable) {
        callback.onError(throwable);
    }
}
