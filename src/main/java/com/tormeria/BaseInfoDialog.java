/*
 * Builds an AlertDialog with an empty single-choice list and fills it once the cached dictionary
 * arrives on the main thread. The type argument indexes DIC_TYPES to pick the dictionary kind, and
 * the value argument is the name checked in advance. Tapping an entry runs select, which gets the
 * user's extended info, cached or remote, swaps in the picked attribute id and saves the list.
 * Both subscriptions are disposed at ON_DESTROY, and errors go to the shared ErrorHandler.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one value of a profile attribute (height, weight, body ...) from the server's
 * dictionary and saves it among the user's attributes. The host activity, when it is an
 * OnSelectListener, is told the type and the picked name after the save.
 */
public class BaseInfoDialog extends DialogFragment {

    public interface OnSelectListener {
        void onSelect(int type, String value);
    }

    public static final String ARG_TYPE = "type";
    public static final String ARG_VALUE = "value";

    /**
     * Dictionary kind of each type code of the edit screen: 0 height, 1 weight, 2 charm part,
     * 3 income, 4 education, 5 emotion state, 6 heart-beat type, 7 living situation, 8 trial
     * marriage, 9 appointment, 10 residence, 11 car, 12 drink, 13 smoking, 14 body.
     */
    public static final int[] DIC_TYPES = {
            DicsBean.DicBean.DIC_TYPE_HEIGHT, DicsBean.DicBean.DIC_TYPE_WEIGHT, DicsBean.DicBean.DIC_TYPE_CHARM,
            DicsBean.DicBean.DIC_TYPE_INCOME, DicsBean.DicBean.DIC_TYPE_EDUCATION, DicsBean.DicBean.DIC_TYPE_LOVE,
            DicsBean.DicBean.DIC_TYPE_HEARTBEAT, DicsBean.DicBean.DIC_TYPE_LIVE, DicsBean.DicBean.DIC_TYPE_COHABITATION,
            DicsBean.DicBean.DIC_TYPE_APPOINTMENT, DicsBean.DicBean.DIC_TYPE_HOUSE, DicsBean.DicBean.DIC_TYPE_CAR,
            DicsBean.DicBean.DIC_TYPE_DRINK, DicsBean.DicBean.DIC_TYPE_SMOKE, DicsBean.DicBean.DIC_TYPE_BODY};

    /**
     * options matches the list rows by position, so a tapped position maps to its entry. dics is
     * kept so findDic can look up the types of existing attribute ids.
     */
    public final List<DicsBean.DicBean> options = new ArrayList<>();
    @Nullable
    public DicsBean dics;

    public static BaseInfoDialog newInstance(int type, @Nullable String value) {
        BaseInfoDialog dialog = new BaseInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_VALUE, value);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty item array makes the builder create the dialog's ListView inside create(), so
        // showOptions can reach it later through getListView and give it a real adapter.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(new String[0], -1, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismiss())
                .create();
        // The type argument must be 0 to 14; any other value throws ArrayIndexOutOfBoundsException
        // here.
        int dicType = DIC_TYPES[requireArguments().getInt(ARG_TYPE)];
        String value = requireArguments().getString(ARG_VALUE);
        MoLiaoManager.getInstance().getCachedDicsBean()
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> showOptions(dialog, bean, dicType, value),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
        return dialog;
    }

    /** Fills the list with the kind's entries in dictionary order; the current value is checked. */
    public final void showOptions(AlertDialog dialog, DicsBean bean, int dicType, @Nullable String value) {
        dics = bean;
        options.clear();
        options.addAll(bean.getSortedDicsByType(dicType));
        List<String> names = new ArrayList<>(options.size());
        for (DicsBean.DicBean dic : options) {
            names.add(dic.getName());
        }
        dialog.getListView().setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_single_choice, names));
        dialog.getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // indexOf gives -1 for a null value or a name not in the list, and then no row is checked.
        int checked = names.indexOf(value);
        if (checked >= 0) {
            dialog.getListView().setItemChecked(checked, true);
        }
        // Positions index options, which was rebuilt above in the same order as names.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> select(options.get(position)));
    }

    /**
     * Saves the user's attributes with the picked entry in place of the one of the same kind; the
     * attributes of other kinds stay.
     */
    public final void select(DicsBean.DicBean picked) {
        TUserExtendInfo cached = SelfUserManager.getInstance().getExtendInfo();
        // A cached extended info skips the network; otherwise the remote one is fetched before the
        // update.
        Single2<TUserExtendInfo> current = cached != null ? Single2.just(cached)
                : SelfUserManager.getInstance().getExtendInfoRemote();
        // The first argument is passed as null; only the attribute list is built here.
        current.flatMap(info -> SelfUserManager.getInstance()
                        .updateHometownAndAttributes(null, replaceAttribute(info.getAttributes(), picked)))
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(success -> {
                    // The activity is read when the save succeeds, so a host that is not an
                    // OnSelectListener, or is already detached, is skipped and the dialog still
                    // dismisses.
                    if (getActivity() instanceof OnSelectListener) {
                        ((OnSelectListener) getActivity()).onSelect(requireArguments().getInt(ARG_TYPE), picked.getName());
                    }
                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Example: attributes 11, 22 and 33, where 22 is of the picked kind, with picked id 25, give
     * 11, 33, 25. Ids the dictionary doesn't know are kept, the picked id goes last, and null
     * attributes give just the picked id.
     */
    public final List<Long> replaceAttribute(@Nullable long[] attributes, DicsBean.DicBean picked) {
        List<Long> result = new ArrayList<>();
        if (attributes != null) {
            for (long id : attributes) {
                DicsBean.DicBean dic = findDic(id);
                if (dic == null || dic.getType() != picked.getType()) {
                    result.add(id);
                }
            }
        }
        result.add(picked.getId());
        return result;
    }

    /**
     * Linear search through the loaded dictionary. Returns null when the dictionary isn't loaded
     * or has no entry with that id.
     */
    @Nullable
    public final DicsBean.DicBean findDic(long id) {
        if (dics != null && dics.getDics() != null) {
            for (DicsBean.DicBean dic : dics.getDics()) {
                if (dic.getId() == id) {
                    return dic;
                }
            }
        }
        return null;
    }
}
