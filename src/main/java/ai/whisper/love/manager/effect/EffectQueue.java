/*
 * Queues effect factories and shows them one at a time on the main thread, over the top activity.
 * enqueue adds an entry under the queue's lock and posts playNext. playNext takes the head entry,
 * builds its dialog and starts it. The dialog's completion posts finish, which tears the dialog
 * down, runs the entry's callback and starts the next entry. Here, playing is set and cleared only
 * in code the handler runs.
 */
package ai.whisper.love.manager.effect;

import com.tormeria.Supplier;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

import ai.whisper.love.manager.effect.player.BaseEffectDialog;

import java.util.LinkedList;

/**
 * Plays full-screen effects one at a time over the top activity, in the order they were queued.
 * Each entry gets a tag; remove(tag) drops a waiting entry or stops the one playing.
 */
public class EffectQueue {

  /** An effect to play: builds its dialog over the given activity. */
  public interface Effect {
    /**
     * The completed runnable must be run when the effect ends; until then the queue holds back
     * every later effect.
     */
    BaseEffectDialog create(Activity activity, Runnable completed);
  }

  static final class Entry {
    final long tag;
    final Supplier<? extends Effect> factory;
    @Nullable final Runnable completed;
    BaseEffectDialog dialog;

    Entry(long tag, Supplier<? extends Effect> factory, @Nullable Runnable completed) {
      this.tag = tag;
      this.factory = factory;
      this.completed = completed;
    }
  }

  /**
   * Double-checked lazy singleton; volatile makes the published instance visible to other threads.
   */
  public static volatile EffectQueue instance;

  public static EffectQueue getInstance() {
    if (instance == null) {
      synchronized (EffectQueue.class) {
        if (instance == null) {
          instance = new EffectQueue();
        }
      }
    }
    return instance;
  }

  final Handler handler = new Handler(Looper.getMainLooper());
  final LinkedList<Entry> waiting = new LinkedList<>();
  @Nullable Entry playing;
  /**
   * Starts at 1, so the tags handed out are positive and 0 never matches an entry.
   */
  long nextTag = 1;

  public synchronized long enqueue(Supplier<? extends Effect> factory, @Nullable Runnable completed) {
    Entry entry = new Entry(nextTag++, factory, completed);
    waiting.add(entry);
    handler.post(this::playNext);
    return entry.tag;
  }

  public void remove(long tag) {
    handler.post(() -> {
      Entry current = playing;
      if (current != null && current.tag == tag) {
        // playing is cleared before the dialog stops. A completion that still arrives then finds a
        // different entry in finish and does nothing, so the removed entry's completed runnable is
        // not run.
        playing = null;
        if (current.dialog != null) {
          current.dialog.stopEffect();
          current.dialog.dismiss();
        }
        playNext();
        return;
      }
      synchronized (this) {
        waiting.removeIf(entry -> entry.tag == tag);
      }
    });
  }

  void playNext() {
    if (playing != null) {
      return;
    }
    Entry entry;
    synchronized (this) {
      entry = waiting.poll();
    }
    if (entry == null) {
      return;
    }
    playing = entry;
    Activity activity = ActivityUtils.getTopActivity();
    try {
      if (activity == null || activity.isFinishing()) {
        throw new IllegalStateException("no activity to play the effect on");
      }
      Effect effect = entry.factory.get();
      // Completion is posted back to the handler, so finish runs on the main thread whichever
      // thread reports it.
      entry.dialog = effect.create(activity, () -> handler.post(() -> finish(entry)));
      entry.dialog.startEffect();
    } catch (Exception e) {
      // A missing activity, or any failure while building or starting, still finishes the entry:
      // its callback runs and the queue moves on. dialog stays null if creation threw.
      finish(entry);
    }
  }

  void finish(Entry entry) {
    // Ignores a second finish for the same entry, and a finish for an entry that remove already
    // cleared.
    if (playing != entry) {
      return;
    }
    playing = null;
    if (entry.dialog != null) {
      entry.dialog.stopEffect();
      entry.dialog.dismiss();
    }
    if (entry.completed != null) {
      entry.completed.run();
    }
    playNext();
  }
}
