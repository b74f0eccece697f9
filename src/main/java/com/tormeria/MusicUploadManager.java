/*
 * Lists the device's audio files as upload tasks and uploads them one by one or all together,
 * telling registered listeners about each change in progress and state. loadUploadItems asks for
 * storage permission, scans files on the IO scheduler and replaces the task list on the main
 * thread. Every lookup afterwards matches a task by fileName. A task moves from IDLE or FAILED to
 * UPLOADING, then to UPLOADED or FAILED, and each change goes through updateState so that
 * listeners hear of it. Until loadUploadItems has succeeded the list is empty, and every upload
 * call fails with the "not found" error.
 */
package com.tormeria;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MusicUploadManager {
    
    /**
     * Both callbacks name the task by its fileName, the same key the manager uses to look tasks
     * up.
     */
    public interface UploadListener {
        void onProgress(String fileName, float progress);
        void onStateChanged(String fileName, int state);
    }
    
    /**
     * Allowed task states; any other int in a task makes uploadAll and upload throw an Error.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_UPLOADED = 3;
    
    /**
     * Kept only in source, so it marks which ints are state values and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadStateDef {}
    
    /**
     * Mutable record for one file: progress runs from 0 to 1 and state holds one of the STATE_
     * constants.
     */
    public static class MusicUploadTask {
        public MusicScanner.AudioItem music;
        public float progress;
        public int state;
    
        public MusicScanner.AudioItem getMusic() {
            return music;
        }
    
        public float getProgress() {
            return progress;
        }
    
        public int getState() {
            return state;
        }
    
        public void setMusic(MusicScanner.AudioItem music) {
            this.music = music;
        }
    
        public void setProgress(float progress) {
            this.progress = progress;
        }
    
        public void setState(int state) {
            this.state = state;
        }
    }
    
    public static MusicUploadManager instance;
   
    /**
     * Creates the manager on first call and returns that same object afterwards.
     */
    public static MusicUploadManager getInstance() {
        if (instance == null) {
            instance = new MusicUploadManager();
        }
        return instance;
    }
    
    /**
     * Replaced as a whole by loadUploadItems, so an older list is dropped together with any
     * progress it held.
     */
    public List<MusicUploadTask> items = new ArrayList<>();
    /**
     * Listeners are told in the order they were added; add does no duplicate check, so a listener
     * added twice is told twice.
     */
    public final List<UploadListener> listeners = new LinkedList<>();
    
    public void addListener(UploadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
    
    public void removeListener(UploadListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
    
    public Single2<List<MusicUploadTask>> loadUploadItems() {
        return ServiceLocator.getInstance(PermissionRequester.class)
                .request(new PermissionRequest("STORAGE", true))
                .observeOn(IoScheduler.io())
                .map(ok -> {
                    // Runs on the IO scheduler, so the file scan stays off the main thread.
                    List<MusicScanner.AudioItem> musics = MusicScanner.scanAudioFiles();
                    
                    List<MusicUploadTask> items = new ArrayList<>();
                    for (MusicScanner.AudioItem music : musics) {
                        MusicUploadTask item = new MusicUploadTask();
                        item.setMusic(music);
                        item.setState(STATE_IDLE);
                        item.setProgress(0);
                        items.add(item);
                    }
                    
                    return items;
                })
                .observeOn(SchedulerProvider.mainThread())
                .map(items -> {
                    // Swapped on the main thread, the same thread where the upload callbacks read
                    // the list.
                    MusicUploadManager.this.items = items;
                    return items;
                });
    }
    
    /**
     * Only the first task with a matching name is changed; an unknown name changes nothing and
     * tells no listener.
     */
    public final void updateProgress(String name, float progress) {
        for (MusicUploadTask item : items) {
            if (item.getMusic().fileName.equals(name)) {
                item.setProgress(progress);
                for (UploadListener listener : listeners) {
                    listener.onProgress(name, progress);
                }
                return;
            }
        }
    }
    
    /**
     * Same matching as updateProgress: first match only, and an unknown name is ignored.
     */
    public final void updateState(String name, int state) {
        for (MusicUploadTask item : items) {
            if (item.getMusic().fileName.equals(name)) {
                item.setState(state);
                for (UploadListener listener : listeners) {
                    listener.onStateChanged(name, state);
                }
                return;
            }
        }
    }
    
    /**
     * Starts uploads only for IDLE and FAILED tasks; tasks that are in progress or done are left
     * alone.
     */
    public Single2<Boolean> uploadAll() {
        List<Single2<Boolean>> singles = new ArrayList<>();
        String name;
        for (MusicUploadTask item : items) {
            switch (item.getState()) {
                case MusicUploadManager.STATE_IDLE:
                case MusicUploadManager.STATE_FAILED:
                    name = item.getMusic().fileName;
                    // upload marks the task UPLOADING as soon as it is called, before anything
                    // subscribes to the returned Single2.
                    singles.add(upload(name));
                    break;
                case MusicUploadManager.STATE_UPLOADING:
                    break;
                case MusicUploadManager.STATE_UPLOADED:
                    break;
                default:
                    throw new Error("Wrong upload state: " + item.getState());
            }
        }
        // With nothing to start, succeeds at once.
        if (singles.size() == 0) {
            return Single2.just(true);
        }
        // The individual results are ignored; the combined Single2 maps to true.
        return Single2.zip(singles, (results) -> true);
    }
    
    public Single2<Boolean> upload(final String name) {
        MusicUploadTask target = null;
        for (MusicUploadTask item : items) {
            if (item.getMusic().fileName.equals(name)) {
                target = item;
                break;
            }
        }
        // No task with this fileName, which includes the case where items have not been loaded
        // yet.
        if (target == null) {
            return Single2.error(new Error(Utils.getApp().getString(R.string.app_util_music_up_load_no)));
        }
        switch (target.getState()) {
            case STATE_IDLE:
            case STATE_FAILED:
                break;
            case STATE_UPLOADING:
                return Single2.error(new Error(Utils.getApp().getString(R.string.app_util_music_up_loading)));
            case STATE_UPLOADED:
                // Already uploaded, so it reports success without sending the file again.
                return Single2.just(true);
            default:
                throw new Error("Wrong upload state: " + target.getState());
        }
        
        // Uploading requires current room details; without them the task keeps its state.
        if (RoomManager.getInstance().getRoomDetail() == null) {
            return Single2.error(new Error(Utils.getApp().getString(R.string.app_util_music_up_no_room)));
        }

        // Marked before the request is built, so a second call for the same file sees UPLOADING
        // and gets the "uploading" error.
        updateState(name, STATE_UPLOADING);
    
        final MusicUploadTask finalTarget= target;
        return SelfUserManager.getInstance().uploadMusic(new MediaResource(finalTarget.getMusic().path),
                finalTarget.getMusic().title, finalTarget.getMusic().artist, finalTarget.getMusic().duration,
                (what, uploaded, total) -> {
                    ThreadUtils.runOnUiThread(() -> {
                        // The progress callback is posted to the UI thread; the float division
                        // gives a fraction, for example 512 of 2048 bytes gives 0.25, and a total
                        // of 0 gives NaN or Infinity.
                        updateProgress(finalTarget.getMusic().fileName, uploaded / 1.0f / total);
                    });
                })
                .map(url -> true)
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess((ok) -> {
                    // After the observeOn above, success and error are both handled on the main
                    // thread.
                    updateState(name, STATE_UPLOADED);
                })
                .doOnError((throwable) -> {
                    updateState(name, STATE_FAILED);
                })
                .doOnDispose(() -> {
                    // An upload disposed before it ended (say, by uploadAll when another fails)
                    // ends as FAILED, so it may start again.
                    if (finalTarget.getState() == STATE_UPLOADING) {
                        updateState(name, STATE_FAILED);
                    }
                });
    }
}
