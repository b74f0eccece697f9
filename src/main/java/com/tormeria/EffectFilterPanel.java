/*
 * Builds the list of effect choices, lets MHSDK filter it, and shows the result as a horizontal
 * RecyclerView whose taps call back into onItemClick. A tap forwards the chosen item's id to the
 * shared BeautyEngine instance, so the ids assigned in loadEffects are exactly what the engine
 * receives.
 */
package com.tormeria;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.beauty.adapter.OnItemClickListener;
import com.tormeria.beautylibrary.MHSDK;
import com.tormeria.beautylibrary.bean.MHCommonBean;

import java.util.ArrayList;
import java.util.List;

public class EffectFilterPanel extends EffectPanelBase implements OnItemClickListener<EffectItem> {
    public EffectFilterPanel(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void onItemClick(EffectItem item, int position) {
        // The ids passed here are 0 to 9 as set in loadEffects; id 0 is the entry built with the
        // extra true argument.
        BeautyEngine.getInstance().setEffect(item.getId());
    }

    @Override
    public void loadEffects() {
        // Typed as MHCommonBean so it matches what MHSDK.getFunctionItems accepts.
        List<MHCommonBean> brandFilters = new ArrayList<>();
        brandFilters.add(new EffectItem(0, AppResources.string.beauty_mh_filter_no, AppResources.drawable.ic_tx_no, true, "无"));
        brandFilters.add(new EffectItem(1, AppResources.string.beauty_mh_texiao_linghun, AppResources.drawable.ic_tx_linghun, "灵魂出窍"));
        brandFilters.add(new EffectItem(2, AppResources.string.beauty_mh_texiao_doudong, AppResources.drawable.ic_tx_doudong, "抖动"));
        brandFilters.add(new EffectItem(3, AppResources.string.beauty_mh_texiao_shanbai, AppResources.drawable.ic_tx_shanbai, "闪白"));
        brandFilters.add(new EffectItem(4, AppResources.string.beauty_mh_texiao_maoci, AppResources.drawable.ic_tx_maoci, "毛刺"));
        brandFilters.add(new EffectItem(5, AppResources.string.beauty_mh_texiao_huanjue, AppResources.drawable.ic_tx_huanjue, "幻觉"));
        brandFilters.add(new EffectItem(6, AppResources.string.beauty_mh_texiao_msk, AppResources.drawable.ic_tx_msk, "马赛克1"));
        brandFilters.add(new EffectItem(7, AppResources.string.beauty_mh_texiao_msk_yuan, AppResources.drawable.ic_tx_msk_yuan, "马赛克2"));
        brandFilters.add(new EffectItem(8, AppResources.string.beauty_mh_texiao_msk_san, AppResources.drawable.ic_tx_msk_san, "马赛克3"));
        brandFilters.add(new EffectItem(9, AppResources.string.beauty_mh_texiao_msk_liu, AppResources.drawable.ic_tx_msk_liu, "马赛克4"));

        // MHSDK decides which candidates come back; the loop below casts every returned element to
        // EffectItem, so a ClassCastException follows if the call returns any other MHCommonBean
        // type.
        List<? extends MHCommonBean> list = MHSDK.getFunctionItems(brandFilters, "特效", "特效");
        List<EffectItem> validEffects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            validEffects.add((EffectItem) list.get(i));
        }
        // The inherited contentView must be a RecyclerView, or this cast throws.
        RecyclerView layer = (RecyclerView) contentView;
        layer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        EffectAdapter effectAdapter =new EffectAdapter(context,validEffects);
        // Registers this panel so that taps on the adapter's items reach onItemClick.
        effectAdapter.setOnItemClickListener(this);
        layer.setAdapter(effectAdapter);
    }
}
