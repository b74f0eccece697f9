/*
 * Builds the face-shaping option list in a horizontal RecyclerView and links it to the shared
 * BeautyEngine singleton. initItems creates the adapter and passes this presenter to it through
 * setCallback. applyItem reads the engine's MeiYanValueBean and tells the inherited callback
 * whether to show the seek bar and at what value. onValueChanged writes slider values back to the
 * engine for whichever item the adapter reports as selected. restoreSelection replays the current
 * selection, or hides the seek bar when there is no adapter or no selected item.
 */
package com.tormeria;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.beauty.bean.MeiYanValueBean;
import com.tormeria.beautylibrary.MHSDK;
import com.tormeria.beautylibrary.bean.MHCommonBean;
import com.tormeria.beautylibrary.manager.MHBeautyManager;

import java.util.ArrayList;
import java.util.List;

public class BeautyPresenter extends BasePresenter implements BeautyCallback<BeautyItem> {

    /** 美颜适配器 */
    public BeautyAdapter adapter;

    public BeautyPresenter(Context context, ViewGroup container) {
        super(context, container);
    }

    /** 恢复当前选项 */
    @Override
    public void restoreSelection() {
        // Before initItems has built the adapter there is nothing to restore, so the seek bar is
        // hidden with all-zero arguments.
        if (adapter == null) {
            if (callback != null) {
                callback.updateSeekBar(false, 0, 0, 0);
            }
            return;
        }
        BeautyItem beautyItem = adapter.getSelectedItem();
        if (beautyItem != null) {
            // The index argument is passed as 0 because applyItem never reads it.
            applyItem(beautyItem, 0);
        } else {
            if (callback != null) {
                callback.updateSeekBar(false, 0, 0, 0);
            }
        }
    }

    @Override
    public void initItems() {
        List<MHCommonBean> mhCommonBeans = new ArrayList<>();
        // The insertion order here is the order offered to MHSDK; the first entry, beauty_mh_no,
        // is the reset option that applyItem treats on its own.
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_no, AppResources.icon.beauty_btn_drawing_default, AppResources.icon.beauty_btn_originaldrawing, "原图"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_dayan, AppResources.icon.beauty_btn_eye_default, AppResources.icon.beauty_btn_eye_sele, "大眼"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_shoulian, AppResources.icon.beauty_btn_face_default, AppResources.icon.beauty_btn_face_sele, "瘦脸"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_zuixing, AppResources.icon.beauty_btn_mouth_default, AppResources.icon.beauty_btn_mouth_sele, "嘴型"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_shoubi, AppResources.icon.beauty_btn_thinnose_default, AppResources.icon.beauty_btn_thinnose_sele, "瘦鼻"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_xiaba, AppResources.icon.beauty_btn_chin_default, AppResources.icon.beauty_btn_chin_sele, "下巴"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_etou, AppResources.icon.beauty_btn_forehead_default, AppResources.icon.beauty_btn_forehead_sele, "额头"));


        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_meimao, AppResources.icon.beauty_btn_eyebrow_default, AppResources.icon.beauty_btn_eyebrow_sele, "眉毛"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_yanjiao, AppResources.icon.beauty_btn_canth_default, AppResources.icon.beauty_btn_canth_sele, "眼角"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_yanju, AppResources.icon.beauty_btn_eyespan_default, AppResources.icon.beauty_btn_eyespan_sele, "眼距"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_kaiyanjiao, AppResources.icon.beauty_btn_openeye_default, AppResources.icon.beauty_btn_openeye_sele, "开眼角"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_xuelian, AppResources.icon.beauty_btn_cutface_default, AppResources.icon.beauty_btn_cutface_sele, "削脸"));
        mhCommonBeans.add(new BeautyItem(AppResources.type.beauty_mh_changbi, AppResources.icon.beauty_btn_longnose_default, AppResources.icon.beauty_btn_longnose_sele, "长鼻"));

        // The SDK returns the list actually shown, which may differ from the input; the loop below
        // casts each element back to BeautyItem, so any other MHCommonBean subtype in the result
        // would throw ClassCastException.
        mhCommonBeans = MHSDK.getFunctionItems(mhCommonBeans, "美颜", "美型");

        List<BeautyItem> items = new ArrayList<>();
        for (int i = 0; i < mhCommonBeans.size(); i++) {
            items.add((BeautyItem) mhCommonBeans.get(i));
        }


        // The container given to the constructor must be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) container;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new BeautyAdapter(context, items);
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void applyItem(BeautyItem item, int index) {
        if (callback != null) {
            // If the engine has no value bean, the method returns without touching the seek bar.
            MeiYanValueBean meiYanValueBean = BeautyEngine.getInstance().getMeiYanValue();

            if (meiYanValueBean == null) {
                return;
            }
            int type = item.getType();

            boolean isShowSeekBar;
            // Every slider uses a fixed maximum of 100; pro becomes the stored value for the
            // chosen type.
            int maxPro = 100;
            int pro = 0;

            // Slot 1 of the engine's face-use flags becomes 0 for the reset item and 1 for every
            // other type; the array is read, changed and written back, and this step is skipped
            // when there is no beauty manager.
            int faceValue = type == AppResources.type.beauty_mh_no ? 0 : 1;//0 关闭美型 1 开启美型
            MHBeautyManager beautyManager = BeautyEngine.getInstance().getBeautyManager();
            if (beautyManager != null) {
                int[] useFaces = beautyManager.getUseFaces();
                useFaces[1] = faceValue;
                beautyManager.setUseFaces(useFaces);
            }

            // Reset hides the seek bar and restores every shape value to its baseline: 0 for
            // DaYan, ShouLian and XueLian, and 50 for the rest. It then calls refresh on the
            // engine's value helper and returns before any slider is shown.
            if (type == AppResources.type.beauty_mh_no) {
                callback.updateSeekBar(false, 0, 0, 0);


                //美型重置
                meiYanValueBean.setDaYan(0);
                meiYanValueBean.setMeiMao(50);
                meiYanValueBean.setYanJu(50);
                meiYanValueBean.setYanJiao(50);
                meiYanValueBean.setShouLian(0);
                meiYanValueBean.setZuiXing(50);
                meiYanValueBean.setShouBi(50);
                meiYanValueBean.setXiaBa(50);
                meiYanValueBean.setETou(50);
                meiYanValueBean.setChangBi(50);
                meiYanValueBean.setXueLian(0);
                meiYanValueBean.setKaiYanJiao(50);
                BeautyEngine.getInstance().getValueHelper().refresh();
                return;
            }

            // Each type maps to its own getter. For example, choosing beauty_mh_meimao right after
            // a reset gives updateSeekBar(true, 100, 50, type).
            if (type == AppResources.type.beauty_mh_dayan) { // 大眼
                isShowSeekBar = true;
                pro = meiYanValueBean.getDaYan();
            } else if (type == AppResources.type.beauty_mh_meimao) { // 眉毛
                isShowSeekBar = true;
                pro = meiYanValueBean.getMeiMao();
            } else if (type == AppResources.type.beauty_mh_yanju) { // 眼距
                isShowSeekBar = true;
                pro = meiYanValueBean.getYanJu();
            } else if (type == AppResources.type.beauty_mh_yanjiao) { // 眼角
                isShowSeekBar = true;
                pro = meiYanValueBean.getYanJiao();
            } else if (type == AppResources.type.beauty_mh_shoulian) { // 瘦脸
                isShowSeekBar = true;
                pro = meiYanValueBean.getShouLian();
            } else if (type == AppResources.type.beauty_mh_zuixing) { // 嘴型
                isShowSeekBar = true;
                pro = meiYanValueBean.getZuiXing();
            } else if (type == AppResources.type.beauty_mh_shoubi) { // 瘦鼻
                isShowSeekBar = true;
                pro = meiYanValueBean.getShouBi();
            } else if (type == AppResources.type.beauty_mh_xiaba) { // 下巴
                isShowSeekBar = true;
                pro = meiYanValueBean.getXiaBa();
            } else if (type == AppResources.type.beauty_mh_etou) { // 额头
                isShowSeekBar = true;
                pro = meiYanValueBean.getETou();
            } else if (type == AppResources.type.beauty_mh_changbi) { // 长鼻
                isShowSeekBar = true;
                pro = meiYanValueBean.getChangBi();
            } else if (type == AppResources.type.beauty_mh_xuelian) { // 削脸
                isShowSeekBar = true;
                pro = meiYanValueBean.getXueLian();
            } else if (type == AppResources.type.beauty_mh_kaiyanjiao) { // 开眼角
                isShowSeekBar = true;
                pro = meiYanValueBean.getKaiYanJiao();
            }else {
                return;
            }
            callback.updateSeekBar(isShowSeekBar, maxPro, pro, type);
        }
    }

    @Override
    public void onValueChanged(float progress, int currentValue) {
        if (adapter != null) {
            int selectId = adapter.getSelectedId();
            if (selectId == AppResources.type.beauty_mh_dayan) { // 大眼
                BeautyEngine.getInstance().setDaYan(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_meimao) { // 眉毛
                BeautyEngine.getInstance().setMeiMao(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_yanju) { // 眼距
                BeautyEngine.getInstance().setYanJu(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_yanjiao) { // 眼角
                BeautyEngine.getInstance().setYanJiao(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_shoulian) { // 瘦脸
                BeautyEngine.getInstance().setShouLian(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_zuixing) { // 嘴型
                BeautyEngine.getInstance().setZuiXing(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_shoubi) { // 瘦鼻
                BeautyEngine.getInstance().setShouBi(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_xiaba) { // 下巴
                BeautyEngine.getInstance().setXiaBa(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_etou) { // 额头
                BeautyEngine.getInstance().setETou(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_changbi) { // 长鼻
                BeautyEngine.getInstance().setChangBi(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_xuelian) { // 削脸
                BeautyEngine.getInstance().setXueLian(currentValue);
            } else if (selectId == AppResources.type.beauty_mh_kaiyanjiao) { // 开眼角
                BeautyEngine.getInstance().setKaiYanJiao(currentValue);
            }
        }
    }

}
