/*
 * Builds the funny-mirror effect picker: it fills a horizontal list with ten effect entries that
 * first pass through MHSDK.getFunctionItems. On a tap it records in the beauty manager whether any
 * effect is active, then applies the chosen effect type. The hide button reports through
 * stateListener. setupPanel and setupContent are empty, so all view wiring happens in initViews.
 */
package com.tormeria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.beauty.adapter.OnItemClickListener;
import com.tormeria.beautylibrary.MHSDK;
import com.tormeria.beautylibrary.bean.MHCommonBean;
import com.tormeria.beautylibrary.manager.MHBeautyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 美化界面的交互层，对功能接口的封装
 * 主面板哈哈镜项选择初始化实现
 */
public class HahaBeautyPanel extends BeautyBottomPanel implements View.OnClickListener, OnItemClickListener<HahaBean> {
    public HahaBeautyPanel(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.view_beauty_mh_haha;
    }

    @Override
    public void setupPanel() {

    }

    @Override
    public void setupContent() {

    }

    @Override
    public void initViews() {
        findView(AppResources.id.btn_hide).setOnClickListener(this);

        // Entry types run 0 to 9. Type 0 is the no-effect entry: it has 0 where the others pass a
        // string resource, uses the none icon, and is the only entry built with the extra true
        // flag.
        List<MHCommonBean> mhCommonBeans = new ArrayList<>();
        mhCommonBeans.add(new HahaBean(0, 0, AppResources.drawable.ic_mh_none, true, "无"));
        mhCommonBeans.add(new HahaBean(1, AppResources.string.beauty_mh_haha_waixingren, AppResources.drawable.ic_haha_waixingren, "外星人"));
        mhCommonBeans.add(new HahaBean(2, AppResources.string.beauty_mh_haha_li, AppResources.drawable.ic_haha_li, "梨梨脸"));
        mhCommonBeans.add(new HahaBean(3, AppResources.string.beauty_mh_haha_shou, AppResources.drawable.ic_haha_shou, "瘦瘦脸"));
        mhCommonBeans.add(new HahaBean(4, AppResources.string.beauty_mh_haha_jingxiang, AppResources.drawable.ic_haha_jingxiang, "镜像脸"));
        mhCommonBeans.add(new HahaBean(5, AppResources.string.beauty_mh_haha_pianduan, AppResources.drawable.ic_haha_pianduan, "片段脸"));
        mhCommonBeans.add(new HahaBean(6, AppResources.string.beauty_mh_haha_daoying, AppResources.drawable.ic_haha_daoying, "水面倒影"));
        mhCommonBeans.add(new HahaBean(7, AppResources.string.beauty_mh_haha_xuanzhuan, AppResources.drawable.ic_haha_xuanzhuan, "螺旋镜面"));
        mhCommonBeans.add(new HahaBean(8, AppResources.string.beauty_mh_haha_yuyan, AppResources.drawable.ic_haha_yuyan, "鱼眼相机"));
        mhCommonBeans.add(new HahaBean(9, AppResources.string.beauty_mh_haha_zuoyou, AppResources.drawable.ic_haha_zuoyou, "左右镜像"));

        // The adapter shows the list this call returns, in its order, not the list built above.
        List<MHCommonBean> mhCommonlist = MHSDK.getFunctionItems(mhCommonBeans, "哈哈镜", "哈哈镜");
        List<HahaBean> haha = new ArrayList<>();
        for (int i = 0; i < mhCommonlist.size(); i++) {
            // The cast requires every returned item to be a HahaBean; any other MHCommonBean would
            // throw ClassCastException here.
            haha.add((HahaBean) mhCommonlist.get(i));
        }

        //Interactive panel，交互面板
        RecyclerView mHahaRecyclerView = (RecyclerView) findView(AppResources.id.haha_recyclerView);
        mHahaRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HahaAdapter hahaAdapter = new HahaAdapter(context, haha);
        hahaAdapter.setOnItemClickListener(this);
        mHahaRecyclerView.setAdapter(hahaAdapter);
    }


    @Override
    public void onClick(View v) {
        // Clicks do nothing until a state listener has been set.
        if (stateListener == null) {
            return;
        }
        if (v.getId() == AppResources.id.btn_hide) {
            stateListener.onHide();
        }
    }

    /**
     * 底部哈哈镜选择监听
     */
    @Override
    public void onItemClick(HahaBean info, int Position) {
        // Slot 3 of the use-faces array is a flag: 0 when the no-effect entry is picked and 1 for
        // any other type. For example, tapping type 4 writes 1.
        int selectIndex = info.getType() == 0 ? 0 : 1;
        MHBeautyManager mhBeautyManager = BeautyEngine.getInstance().getBeautyManager();
        // With no beauty manager the flag is not written, but the effect type is still applied
        // below.
        if (mhBeautyManager != null) {
            int[] useFaces = mhBeautyManager.getUseFaces();
            useFaces[3] = selectIndex;
            mhBeautyManager.setUseFaces(useFaces);
        }
        // Runs on every tap, including type 0, so picking the none entry also goes through
        // setHaha.
        BeautyEngine.getInstance().setHaha(info.getType(), false);
    }
}
