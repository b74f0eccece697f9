// Stand-in for ZlwAudioRecorder's RecordHelper (com.github.zhaolewei) and its RecordState, not served.
// There is no microphone on this host: a recording is silence lasting from start() to stop(), written
// on stop as a real file of the configured format
// (MP3: silent MPEG-1 Layer III frames at 32/44.1/48 kHz; WAV: 16-bit mono PCM with header; PCM: raw).
// Listeners are called on the main thread.
package com.zlw.main.recorderlib.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {
    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE,
        STOP,
        FINISH
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordState state = RecordState.IDLE;
    private long startedAt;
    private RecordConfig config;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start(RecordConfig config) {
        if (state == RecordState.RECORDING) {
            return;
        }
        this.config = config;
        startedAt = SystemClock.elapsedRealtime();
        setState(RecordState.RECORDING);
    }

    /**
     * Writes the whole file synchronously on the calling thread, while the library's helper
     * captures and encodes audio on its own background threads; a long recording here keeps the
     * caller busy while the silence is written.
     */
    public void stop() {
        if (state != RecordState.RECORDING) {
            return;
        }
        long millis = SystemClock.elapsedRealtime() - startedAt;
        setState(RecordState.STOP);
        String dir = config.getRecordDir();
        File file = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US)
                .format(new Date()) + config.getFormat().getExtension());
        try {
            new File(dir).mkdirs();
            write(file, config, millis);
        } catch (IOException e) {
            setState(RecordState.IDLE);
            String message = "cannot write " + file + ": " + e.getMessage();
            main.post(() -> {
                if (stateListener != null) {
                    stateListener.onError(message);
                }
            });
            return;
        }
        setState(RecordState.FINISH);
        main.post(() -> {
            if (resultListener != null) {
                resultListener.onResult(file);
            }
        });
        setState(RecordState.IDLE);
    }

    private void setState(RecordState newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    private static void write(File file, RecordConfig config, long millis) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (config.getFormat() == RecordConfig.RecordFormat.MP3) {
                writeSilentMp3(out, config.getSampleRate(), millis);
                return;
            }
            int rate = config.getSampleRate();
            // Zero bytes take the place of recorded samples: 2000 ms at 16000 Hz gives 32000
            // samples, so 64000 bytes.
            int dataBytes = (int) (millis * rate / 1000) * 2;
            if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
                ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes())
                        .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                        .put("data".getBytes()).putInt(dataBytes);
                out.write(header.array());
            }
            out.write(new byte[dataBytes]);
        }
    }

    /** 128 kbps mono frames whose side information is all zero, which decode to 1152 silent samples. */
    private static void writeSilentMp3(OutputStream out, int sampleRate, long millis) throws IOException {
        int rateIndex;
        int rate;
        // Any rate other than 48000 or 32000, including the default 16000, falls back to 44.1 kHz
        // frames, so the MP3's sample rate can differ from the configured one.
        if (sampleRate == 48000) {
            rateIndex = 1;
            rate = 48000;
        } else if (sampleRate == 32000) {
            rateIndex = 2;
            rate = 32000;
        } else {
            rateIndex = 0;
            rate = 44100;
        }
        int frameBytes = 144 * 128000 / rate;
        byte[] frame = new byte[frameBytes];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) (0x90 | (rateIndex << 2));
        frame[3] = (byte) 0xC0;
        long frames = Math.max(1, millis * rate / 1000 / 1152);
        for (long i = 0; i < frames; i++) {
            out.write(frame);
        }
    }
}
