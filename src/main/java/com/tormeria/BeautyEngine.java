package com.tormeria;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tormeria.beauty.bean.MeiYanValueBean;
import com.tormeria.beauty.callback.ResultCallback;
import com.tormeria.beautylibrary.manager.MHBeautyManager;

import java.io.File;

/**
 * The one beauty processor of the camera path (BeautyPreprocessor): set up with init, fed each
 * camera texture through processTexture, and released with the capture. Its face detector tells
 * the registered listener whether a face was found in the frames it is given. No beauty library
 * runs on this build, so a processed texture is the input texture itself and no face is reported.
 */
public final class BeautyEngine {

    public static volatile BeautyEngine instance;

    @Nullable
    public Context context;
    public FaceDetector faceDetector = new FaceDetector();
    public MHBeautyManager beautyManager = new MHBeautyManager();
    public int filterId = 1000;
    public int effectId;
    public int hahaType;
    public boolean hahaFlag;
    public MeiYanValueBean meiYanValue = new MeiYanValueBean();
    public ValueHelper valueHelper = new ValueHelper();

    public static BeautyEngine getInstance() {
        if (instance == null) {
            synchronized (BeautyEngine.class) {
                if (instance == null) {
                    instance = new BeautyEngine();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isReady() {
        return context != null;
    }

    /** Whether the beauty panels run with the engine (full-height panels with the capture row). */
    public boolean isEnabled() {
        return isReady();
    }

    /** The library's switches while the engine runs; null before init and after release. */
    @Nullable
    public MHBeautyManager getBeautyManager() {
        return isReady() ? beautyManager : null;
    }

    /** Selects the colour filter (ids of the filter panel; 1000 is the original image). */
    public void setFilter(int filterId) {
        this.filterId = filterId;
    }

    /** Selects the effect (ids of the effect panel; 0 is none). */
    public void setEffect(int effectId) {
        this.effectId = effectId;
    }

    /** Selects the distorting-mirror face (types of the haha panel; 0 is none) and keeps the flag given with it. */
    public void setHaha(int hahaType, boolean hahaFlag) {
        this.hahaType = hahaType;
        this.hahaFlag = hahaFlag;
    }

    /** Downloads a sticker's resource into the sticker folder; the callback gets true once it is saved. */
    public static void download(String name, String resource, ResultCallback<Boolean> callback) {
        File dir = new File(PathUtils.getAppBaseDir(), "sticker");
        dir.mkdirs();
        Downloader.download(resource, new File(dir, name).getAbsolutePath(), null)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(path -> callback.onResult(true), error -> callback.onResult(false));
    }

    /** The current beauty values; the face-shaping panel reads and resets them. */
    public MeiYanValueBean getMeiYanValue() {
        return meiYanValue;
    }

    public ValueHelper getValueHelper() {
        return valueHelper;
    }

    public void setDaYan(int value) {
        meiYanValue.setDaYan(value);
    }

    public void setMeiMao(int value) {
        meiYanValue.setMeiMao(value);
    }

    public void setYanJu(int value) {
        meiYanValue.setYanJu(value);
    }

    public void setYanJiao(int value) {
        meiYanValue.setYanJiao(value);
    }

    public void setShouLian(int value) {
        meiYanValue.setShouLian(value);
    }

    public void setZuiXing(int value) {
        meiYanValue.setZuiXing(value);
    }

    public void setShouBi(int value) {
        meiYanValue.setShouBi(value);
    }

    public void setXiaBa(int value) {
        meiYanValue.setXiaBa(value);
    }

    public void setETou(int value) {
        meiYanValue.setETou(value);
    }

    public void setChangBi(int value) {
        meiYanValue.setChangBi(value);
    }

    public void setXueLian(int value) {
        meiYanValue.setXueLian(value);
    }

    public void setKaiYanJiao(int value) {
        meiYanValue.setKaiYanJiao(value);
    }

    public FaceDetector getFaceDetector() {
        return faceDetector;
    }

    /** The texture to show for the given camera texture; the input itself until released. */
    public int processTexture(int textureId, int width, int height, int rotation) {
        return isReady() ? textureId : 0;
    }

    /** Forgets the context and the face listener; init starts the engine again. */
    public void release() {
        context = null;
        faceDetector.setOnFaceDetectListener(null);
    }

    /** Pushes the face-shape values of the value bean to the engine again (after a reset). */
    public final class ValueHelper {
        public void refresh() {
            setDaYan(meiYanValue.getDaYan());
            setMeiMao(meiYanValue.getMeiMao());
            setYanJu(meiYanValue.getYanJu());
            setYanJiao(meiYanValue.getYanJiao());
            setShouLian(meiYanValue.getShouLian());
            setZuiXing(meiYanValue.getZuiXing());
            setShouBi(meiYanValue.getShouBi());
            setXiaBa(meiYanValue.getXiaBa());
            setETou(meiYanValue.getETou());
            setChangBi(meiYanValue.getChangBi());
            setXueLian(meiYanValue.getXueLian());
            setKaiYanJiao(meiYanValue.getKaiYanJiao());
        }
    }

    public interface OnFaceDetectListener {
        void onFaceDetect(boolean isFaceDetected);
    }

    public static final class FaceDetector {
        @Nullable
        public OnFaceDetectListener listener;

        public void setOnFaceDetectListener(@Nullable OnFaceDetectListener listener) {
            this.listener = listener;
        }
    }
}
