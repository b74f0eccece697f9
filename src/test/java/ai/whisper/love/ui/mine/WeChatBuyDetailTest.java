package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.user.UserHomeAct;

/** A user whose WeChat another user bought sees the buyer in the purchase list, as a link to the buyer's home. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBuyDetailTest {

    @Test
    public void thePurchaseShowsTheBuyerAsALink() throws Exception {
        AppActivity main = AppDriver.signIn("13900004833", "Wendy");
        long me = AppDriver.SERVER.userOf(AppDriver.token());

        // the user's WeChat id and its price, as the WeChat settings dialog sends them
        AppDriver.post("/api/user/wechat/update_setting", "wechat=wendy_4833&price=10", AppDriver.token());
        String buyerToken = AppDriver.register("buyer4833", "Bella");
        long buyer = AppDriver.SERVER.userOf(buyerToken);
        AppDriver.post("/api/user/register/award", "", buyerToken); // the new user's 20 coins
        AppDriver.post("/api/user/wechat/purchase", "userId=" + me, buyerToken);

        // the purchase list is the WeChat settings screen's menu
        AppRouter.getInstance().openWeChatSettings(main);
        SheZhiWeiXinAct settings = AppDriver.follow();
        AppDriver.clickText(settings.findViewById(R.id.actionbar), settings.getString(R.string.app_activity_wechat_buy_list));
        WxBuyDetailActivity list = AppDriver.follow();
        AppDriver.awaitTicking("the purchase", () -> list.adapter.getData().size() == 1);
        TextView desc = AppDriver.layOut(list.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc);
        CharSequence text = desc.getText();
        ClickableSpan[] links = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
        assertEquals("links in \"" + text + "\"", 1, links.length);
        String link = text.subSequence(((Spanned) text).getSpanStart(links[0]), ((Spanned) text).getSpanEnd(links[0])).toString();
        assertTrue(link, link.contains(String.valueOf(buyer)));

        links[0].onClick(desc);
        UserHomeAct home = AppDriver.follow();
        assertEquals(buyer, home.getIntent().getLongExtra(UserHomeAct.ARG_USER_ID, 0));
    }
}
