/*
 * Binds each VIP goods entry to a list row. It highlights the row whose item is the activity's
 * current selection and shows name and price. Time-limited goods also get a per-day price line,
 * and each row's open button goes to the activity's recharge dialog for that item.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.StringFormatter;
import com.tormeria.QuickAdapter;
import com.tormeria.NumberFormatter;

public class GoodsAdapter extends QuickAdapter<GoodsInfoBean, BaseViewHolder> {
    MyVipActivity activity;

    public GoodsAdapter(MyVipActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Selection is compared by reference, so only the exact object held as the activity's
     * selectedGoods is highlighted.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsInfoBean item) {
        ((LinearLayout) helper.getView(R.id.cl_root)).setSelected(item == MyVipActivity.getSelectedGoods(activity));

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "￥" + StringFormatter.format(activity.getString(R.string.app_dialog_limited_time_offer_recharge_item_price), NumberFormatter.format(item.getPrice(), 2)));
        if (item.getItems().length > 0 && item.getItems()[0].getTime() > 0) { // 有时效的
            // The duration is treated as milliseconds and rounded up to whole days, e.g.
            // 86,400,001 ms gives 1 day plus a remainder, so 2.
            int days = (item.getItems()[0].getTime() / (1000 * 60 * 60 * 24));
            if (item.getItems()[0].getTime() % (1000 * 60 * 60 * 24) > 0) { // 还剩余一点天
                days += 1;
            }
            // Days is at least 1 here because the duration is positive. The per-day price is
            // floored at 0.1 and then rounded to one decimal: price 30 over 2 days gives 15.0, and
            // price 1 over 31 days gives about 0.03, which is raised to 0.1.
            double daPriceDouble = Math.max((double) item.getPrice() / days, 0.1);
            daPriceDouble = Math.round(daPriceDouble * 10) / (double) 10; // 保留一位小数，四舍五入
            helper.setGone(R.id.tv_info, false);
            helper.setText(R.id.tv_info, "《" + StringFormatter.format(activity.getString(R.string.app_activity_my_vip_goods_price_intro), NumberFormatter.format(daPriceDouble, 1)) + "》");
        } else {
            // Goods with no items, or whose first item has no positive duration, hide the per-day
            // line.
            helper.setGone(R.id.tv_info, true);
        }

        helper.getView(R.id.openVip).setOnClickListener(v -> MyVipActivity.rechargeGoods(activity, item));

    }
}
