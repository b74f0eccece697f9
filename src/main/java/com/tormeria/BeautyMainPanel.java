/*
 * Builds the bottom main bar of the beauty camera panel. initViews inflates six category views,
 * one of them the record view, and adds them to the container in the order of the list returned by
 * MHSDK.getCategories. It then looks up the clickable buttons by id and sends each tap through
 * onClick to the stateListener inherited from BeautyBottomPanel, with one callback per button.
 * setChildrenVisible later hides or shows every bar entry except the one tagged "拍照", so the
 * record control stays on screen while the others are toggled.
 */
package com.tormeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormeria.beautylibrary.MHSDK;
import com.tormeria.beautylibrary.bean.MHCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 美颜主面板
 */
public class BeautyMainPanel extends BeautyBottomPanel implements View.OnClickListener {

    public View hideButton;
    public View tieZhiButton;
    public View meiYanButton;
    public View makeupButton;
    public View teXiaoButton;
    public View hahaButton;
    public View centerContainer;
    /**
     * Parent that the category views are added to. setChildrenVisible walks its children, so
     * initViews must have set it first.
     */
    public ViewGroup container;

    /**
     * Found by id only after the views are attached, so it is null until initViews has run, and
     * stays null if the attached layouts lack the record id.
     */
    public ImageView recordButton;

    public BeautyMainPanel(Context context, ViewGroup layout) {
        super(context, layout);
    }

    @Override
    public void setupPanel() {

    }

    @Override
    public void setupContent() {

    }

    public View getCenterContainer() {
        return centerContainer;
    }

    public ImageView getRecordButton() {
        return recordButton;
    }

    public void setChildrenVisible(boolean visible) {
        // the record view (tagged "拍照") always stays visible
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            // Every child added by initViews carries a string tag. This check compares the tag
            // text, not view identity.
            if (!childAt.getTag().equals("拍照")) {
                if (visible) {
                    childAt.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps each hidden view's weighted slot, so the
                    // record view neither shifts nor widens when the others disappear.
                    childAt.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped. The record button is never given this listener
        // here, so its taps do not reach this method.
        if (stateListener == null) {
            return;
        }
        int id = v.getId();
        if (id == AppResources.id.btn_hide) {
            stateListener.onHideClick();
        } else if (id == AppResources.id.btn_tie_zhi) {
            stateListener.onTieZhiClick();
        } else if (id == AppResources.id.btn_mei_yan) {
            stateListener.onMeiYanClick();
        } else if (id == AppResources.id.btn_te_xiao) {
            stateListener.onTeXiaoClick();
        } else if (id == AppResources.id.btn_haha) {
            stateListener.onHahaClick();
        } else if (id == AppResources.id.btn_makeup) {
            stateListener.onMakeupClick();
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.view_beauty_mh_main;
    }

    @Override
    public void initViews() {
        container = (ViewGroup) findView(AppResources.id.container);
        // Each category view is inflated without a parent and tagged with its label. The same
        // label is passed to CategoryViewBean below, and setChildrenVisible matches on that tag.
        tieZhiButton = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_mh_main_tie_zhi, null);
        tieZhiButton.setTag("贴纸");
        meiYanButton = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_mh_main_mei_yan, null);
        meiYanButton.setTag("美颜");
        // The entries get zero width and a weight, so in a horizontal LinearLayout space is split
        // by weight. The five ordinary entries have weight 1 and the record entry 1.3, so with all
        // six present the total is 6.3. That gives the record view 1.3/6.3, about 21% of the
        // width, and each other view about 16%.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        centerContainer = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_mh_main_record, null);
        centerContainer.setTag("拍照");
        LinearLayout.LayoutParams recordParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        recordParam.weight = 1.3f;
        makeupButton = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_mh_main_mei_zhuang, null);
        makeupButton.setTag("美妆");
        teXiaoButton = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_mh_main_te_xiao, null);
        teXiaoButton.setTag("特效");
        hahaButton = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_mh_main_ha_ha_jing, null);
        hahaButton.setTag("哈哈镜");

        List<MHCommonBean> lists = new ArrayList<>();

        lists.add(new CategoryViewBean(tieZhiButton, params, "贴纸"));
        lists.add(new CategoryViewBean(meiYanButton, params, "美颜"));
        lists.add(new CategoryViewBean(centerContainer, recordParam, "拍照"));
        lists.add(new CategoryViewBean(makeupButton, params, "美妆"));
        lists.add(new CategoryViewBean(teXiaoButton, params, "特效"));
        lists.add(new CategoryViewBean(hahaButton, params, "哈哈镜"));

        // The category list and the record label go to MHSDK.getCategories, and its result decides
        // which entries are added and in what order. The cast below requires every returned item
        // to be a CategoryViewBean.
        List<MHCommonBean> list = MHSDK.getCategories(lists, "拍照");

        for (int i = 0; i < list.size(); i++) {
            CategoryViewBean mhCommonBean = (CategoryViewBean) list.get(i);
            container.addView(mhCommonBean.getView(), mhCommonBean.getLayoutParams());

        }
        // The fields are then re-pointed to views found by id inside the attached layouts, and
        // these can be inner views of the inflated roots. centerContainer in particular switches
        // from the inflated record root to the view with id center_container.
        hideButton = findView(AppResources.id.btn_hide);
        centerContainer = findView(AppResources.id.center_container);

        recordButton = (ImageView) findView(AppResources.id.record);
        tieZhiButton = findView(AppResources.id.btn_tie_zhi);
        meiYanButton = findView(AppResources.id.btn_mei_yan);
        makeupButton = findView(AppResources.id.btn_makeup);
        teXiaoButton = findView(AppResources.id.btn_te_xiao);
        hahaButton = findView(AppResources.id.btn_haha);

        // Each null check skips a button whose id findView did not find, so only buttons present
        // in the attached layout get the click listener.
        if (hideButton != null) {
            hideButton.setOnClickListener(this);
        }

        if (tieZhiButton != null) {
            tieZhiButton.setOnClickListener(this);
        }

        if (meiYanButton != null) {
            meiYanButton.setOnClickListener(this);
        }

        if (makeupButton != null) {
            makeupButton.setOnClickListener(this);
        }

        if (teXiaoButton != null) {
            teXiaoButton.setOnClickListener(this);
        }

        if (hahaButton != null) {
            hahaButton.setOnClickListener(this);
        }
    }
}
