/*
 * Holds quick-reply word lists that come from a downloaded file, whose URL is taken from stored
 * settings and then from the server config. The singleton's constructor applies the stored URL,
 * then the server URL, and registers for config-change events. Each updateUrl call with a
 * different URL releases the old download, clears the parsed words and starts a new download. The
 * download result is read as a file path, its text gets [AppName] replaced, and Gson parses it
 * into quickWords on the main thread. Until that parse succeeds, every getter returns an empty
 * list or false.
 */
package com.tormeria;

import ai.whisper.center.proxy.beans.MoLiaoQuickWordsBean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class QuickWordsManager {

    public static final String TAG = "kt4";

    @Nullable
    public MoLiaoQuickWordsBean quickWords;
    @Nullable
    public String url;
    public static QuickWordsManager instance;

    /**
     * Creates the instance lazily with no locking. The first call also runs the constructor's
     * download and event-bus registration.
     */
    public static QuickWordsManager getInstance() {
        if (instance == null) {
            instance = new QuickWordsManager();
        }
        return instance;
    }

    public QuickWordsManager() {
        // The stored URL goes in first. If the server config then returns the same URL, updateUrl
        // exits early and no second download starts.
        updateUrl(DataCenterKeys.getCommonMMKV().decodeString("data_center_mo_liao_im_quick_words_url"));
        // Any exception while reading the server config leaves the stored URL in effect.
        try {
            updateUrl(AppConfigHolder.getInstance().getServerConfig().getData().getImQuickWords());
        } catch (Exception ignore) {
        }
        // Registration is what lets onServerConfigChanged receive ServerConfigChangedEvent on the
        // main thread.
        AppConfigHolder.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerConfigChanged(ServerConfigChangedEvent configChangedEvent) {
        updateUrl(configChangedEvent.getServerConfig().getData().getImQuickWords());
    }

    public final void updateUrl(String newUrl) {
        // Objects.equals treats two nulls as equal, so setting null again does nothing.
        if (Objects.equals(url, newUrl)) {
            return;
        }
        // clearDownload sets url to null, so the new value is assigned only after it.
        clearDownload();
        url = newUrl;
        downloadQuickWords();
    }

    public List<String> getWords(int count, boolean female) {
        if (quickWords == null) {
            return Collections.emptyList();
        }
        // Copies the list so that shuffling does not reorder the parsed bean's own list.
        List<String> words = new ArrayList<>(female ? quickWords.getFemale() : quickWords.getMale());
        Collections.shuffle(words);
        // With 8 words and count 3, returns a subList view of the first 3 shuffled words, and
        // count 10 returns all 8. A negative count makes subList throw.
        return count >= words.size() ? words : words.subList(0, count);
    }

    public boolean hasWords(boolean female) {
        if (quickWords == null) {
            return false;
        }
        return female ? !quickWords.getFemale().isEmpty() : !quickWords.getMale().isEmpty();
    }

    public List<String> getShortWords(int count, boolean female) {
        if (quickWords == null) {
            return Collections.emptyList();
        }
        List<String> shortWords = new ArrayList<>(female ? quickWords.getFemaleShort() : quickWords.getMaleShort());
        Collections.shuffle(shortWords);
        return count >= shortWords.size() ? shortWords : shortWords.subList(0, count);
    }

    public boolean hasShortWords(boolean female) {
        if (quickWords == null) {
            return false;
        }
        return female ? !quickWords.getFemaleShort().isEmpty() : !quickWords.getMaleShort().isEmpty();
    }

    @SuppressLint("CheckResult")
    public final void downloadQuickWords() {
        // A null or empty URL means nothing is fetched or stored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Persisting the URL lets the next constructor call start from it.
        DataCenterKeys.getCommonMMKV().encode("data_center_mo_liao_im_quick_words_url", url);
        createDownloadObservable(url)
                .observeOn(IoScheduler.io())
                .map(FileIOUtils::readFile2String)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(s -> {
                    // A JsonSyntaxException is ignored, which leaves quickWords unchanged. After a
                    // URL change that means null.
                    try {
                        String replace = s.replace("[AppName]", ServiceLocator.getInstance(AlbumSettings.class).getAppName());
                        quickWords = new Gson().fromJson(replace, MoLiaoQuickWordsBean.class);
                    } catch (JsonSyntaxException ignore) {
                    }
                }, e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "download exception.", e));
    }

    @SuppressLint("CheckResult")
    public final void clearDownload() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The release runs asynchronously, and its errors are only logged.
        ServiceLocator.getInstance(UploadService.class).release(url)
                .subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "removeDownloadByUrl exception.", e));

        // State resets at once, without waiting for the release to finish.
        url = null;
        DataCenterKeys.getCommonMMKV().removeValueForKey("data_center_mo_liao_im_quick_words_url");
        quickWords = null;
    }

    /**
     * 请求下载内容
     *
     * @return 下载内容
     */
    public final Single2<String> createDownloadObservable(String convertUrl) {
        // Each subscription starts its own download with the arguments 5, false and null.
        // DownloadCallback feeds the result or the error into the emitter.
        return Single2.create(emitter -> ServiceLocator.getInstance(UploadService.class)
                .download(convertUrl, 5, false, null, new DownloadCallback(this, emitter)));
    }

}
