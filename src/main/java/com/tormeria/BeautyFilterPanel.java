/*
 * Builds a horizontal list of filter items and applies the tapped filter's id through
 * BeautyEngine. initView creates 29 FilterItem entries, 22 in the first range and 7 in the second.
 * It passes them through MHSDK.getFunctionItems with two label arguments and shows whatever comes
 * back in a FilterAdapter. The adapter's clicks return to onItemClick. hideSeekBar reports a zero
 * progress change to the listener held by BeautyPanelBase, if one is set.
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

/**
 * Filter picker panel. Tapping an item applies its filter id through BeautyEngine.
 */
public class BeautyFilterPanel extends BeautyPanelBase implements OnItemClickListener<FilterItem> {


    /**
     * Passes both arguments to BeautyPanelBase unchanged; this class keeps no fields of its own.
     */
    public BeautyFilterPanel(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void initView() {
        // Ids run 1000–1021 for the basic set and 1101–1107 for the second set. BeautyEngine
        // receives these ids unchanged, so each one must stay unique and stable.
        List<MHCommonBean> filterData = new ArrayList<>();
        // Only this entry passes the extra true argument, which selects a different FilterItem
        // constructor; every other entry uses the four-argument form.
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_no, AppResources.drawable.ic_filter_no, 1000, true, "原图"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_langman, AppResources.drawable.ic_filter_langman, 1001, "浪漫"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_qingxin, AppResources.drawable.ic_filter_qingxin, 1002, "清新"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_weimei, AppResources.drawable.ic_filter_weimei, 1003, "唯美"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_fennen, AppResources.drawable.ic_filter_fennen, 1004, "粉嫩"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_huaijiu, AppResources.drawable.ic_filter_huaijiu, 1005, "怀旧"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_qingliang, AppResources.drawable.ic_filter_qingliang, 1006, "蓝调"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_landiao, AppResources.drawable.ic_filter_landiao, 1007, "清凉"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_rixi, AppResources.drawable.ic_filter_rixi, 1008, "日系"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_chengshi, AppResources.drawable.ic_filter_chengshi, 1009, "城市"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_chulian, AppResources.drawable.ic_filter_chulian, 1010, "初恋"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_chuxin, AppResources.drawable.ic_filter_chuxin, 1011, "初心"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_danse, AppResources.drawable.ic_filter_danse, 1012, "单色"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_fanchase, AppResources.drawable.ic_filter_fanchase, 1013, "反差色"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_hupo, AppResources.drawable.ic_filter_hupo, 1014, "琥珀"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_meiwei, AppResources.drawable.ic_filter_meiwei, 1015, "美味"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_mitaofen, AppResources.drawable.ic_filter_mitaofen, 1016, "蜜桃粉"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_naicha, AppResources.drawable.ic_filter_naicha, 1017, "奶茶"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_pailide, AppResources.drawable.ic_filter_pailide, 1018, "拍立得"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_wutuobang, AppResources.drawable.ic_filter_wutuobang, 1019, "乌托邦"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_xiyou, AppResources.drawable.ic_filter_xiyou, 1020, "西柚"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_filter_riza, AppResources.drawable.ic_filter_riza, 1021, "日杂"));
        // Entries from here on use beauty_mh_pro_filter string resources while keeping the
        // ic_filter drawable naming of the first set.
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_heimao, AppResources.drawable.ic_filter_heimao, 1101, "黑猫"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_heibai, AppResources.drawable.ic_filter_heibai, 1102, "黑白"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_bulukelin, AppResources.drawable.ic_filter_bulukelin, 1103, "布鲁克林"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_pingjing, AppResources.drawable.ic_filter_pingjing, 1104, "平静"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_lengku, AppResources.drawable.ic_filter_lengku, 1105, "冷酷"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_kaiwen, AppResources.drawable.ic_filter_kaiwen, 1106, "凯文"));
        filterData.add(new FilterItem(AppResources.string.beauty_mh_pro_filter_lianai, AppResources.drawable.ic_filter_lianai, 1107, "恋爱"));


        // The returned list is what gets shown, not filterData, so any item that getFunctionItems
        // leaves out never reaches the adapter.
        List<MHCommonBean> filterShowData = MHSDK.getFunctionItems(filterData, "美颜", "滤镜");
        List<FilterItem> filterModels = new ArrayList<>();
        // The cast requires every returned element to be a FilterItem; any other MHCommonBean
        // subtype throws ClassCastException here.
        for (int i = 0; i < filterShowData.size(); i++) {
            filterModels.add((FilterItem) filterShowData.get(i));
        }

        // Assumes that contentView, set up by BeautyPanelBase, is a RecyclerView; otherwise this
        // cast throws.
        RecyclerView mRecyclerView = (RecyclerView) this.contentView;
        // Horizontal and not reversed, so items scroll sideways in list order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter groupAdapter = new FilterAdapter(context, filterModels);
        // Registering this panel routes every item tap to onItemClick below.
        groupAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(groupAdapter);
    }


    @Override
    public void onItemClick(FilterItem model, int pos) {
        BeautyEngine.getInstance().setFilter(model.getFilterId());
    }

    @Override
    public void hideSeekBar() {
        // Read into a local once, so the null check and the call use the same listener reference.
        BeautyPanelBase.SeekBarChangeListener seekbarChange = this.seekBarChangeListener;
        if (seekbarChange != null) {
            // Sends false with three zero values; no other state from this panel reaches the
            // listener.
            seekbarChange.onProgressChanged(false, 0, 0, 0);
        }
    }
}
