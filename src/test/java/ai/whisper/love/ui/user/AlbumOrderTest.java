package ai.whisper.love.ui.user;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AlbumPhoto;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Dragging a photo of one's album to the end: the album shows the new order, and opened again it keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumOrderTest {

    @Test
    public void aDraggedPhotoKeepsItsNewPlace() throws Exception {
        AppActivity main = AppDriver.signIn("13900009905", "Albums");
        String token = AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/mine/userInfo ")).findFirst().get().split(" ")[1];
        AppDriver.post("/api/user/photo/upload", "{\"images\":[\"/files/a.jpg\",\"/files/b.jpg\",\"/files/c.jpg\"]}", token);
        long me = AppDriver.SERVER.userOf(token);

        AppRouter.getInstance().openUserAlbumEdit(main, me);
        UserAlbumEditActivity album = AppDriver.follow();
        RecyclerView grid = album.findViewById(R.id.rv_album_img);
        AppDriver.await("the album", () -> urls(grid).size() == 3 && grid.getChildCount() == 4);

        // hold a (after the add cell) and drag it onto c's cell, the last
        drag(grid, 1, 3);
        assertEquals(List.of("/files/b.jpg", "/files/c.jpg", "/files/a.jpg"), urls(grid));

        album.finish();
        AppRouter.getInstance().openUserAlbumEdit(main, me);
        RecyclerView again = ((UserAlbumEditActivity) AppDriver.follow()).findViewById(R.id.rv_album_img);
        AppDriver.await("the album again", () -> urls(again).size() == 3);
        assertEquals(List.of("/files/b.jpg", "/files/c.jpg", "/files/a.jpg"), urls(again));
    }

    /** A long-press drag as ItemTouchHelper sees it: down on one cell, the drag started, moves onto another, up. */
    private static void drag(RecyclerView grid, int from, int to) {
        ItemTouchHelper helper = null;
        for (int i = 0; i < grid.getItemDecorationCount(); i++) {
            helper = grid.getItemDecorationAt(i) instanceof ItemTouchHelper ? (ItemTouchHelper) grid.getItemDecorationAt(i) : helper;
        }
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // the held cell ends a little past the other one, in the direction it travelled, as a drop over it does
        float tx = x + b.getLeft() - a.getLeft() + Math.signum(b.getLeft() - a.getLeft()) * b.getWidth() / 5f;
        float ty = y + b.getTop() - a.getTop() + Math.signum(b.getTop() - a.getTop()) * b.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(grid.getChildViewHolder(a));
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + (tx - x) * step / 10, y + (ty - y) * step / 10, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);   // a frame: the grid lays out, the helper looks for the cell under the drag
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, tx, ty, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the drop animation ends
        AppDriver.await("the move sent", () -> AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/user/photo/move ")));
    }

    /** The photos the grid holds, in order (the add cell left out). */
    private static List<String> urls(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            if (((AlbumPhoto) item).getId() != -1) {
                out.add(((AlbumPhoto) item).getUrl());
            }
        }
        return out;
    }
}
