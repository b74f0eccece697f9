package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The VIP center lists every VIP goods the server sells: the recommended last one first, then the others in order. */
@RunWith(RobolectricTestRunner.class)
public class VipGoodsTest {

    @Test
    public void allVipGoodsAreListed() throws Exception {
        AppActivity main = AppDriver.signIn("13900002302", "Vera");
        AppDriver.openMeTab(main);
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 2); // VIP center
        Activity vip = AppDriver.follow();
        RecyclerView goods = vip.findViewById(R.id.rv_goods);
        AppDriver.await("the VIP goods", () -> goods.getAdapter().getItemCount() > 0);
        AppDriver.layOut(goods);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            names.add(((TextView) goods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("21 days VIP", "1 day VIP", "7 days VIP"), names);
    }
}
