/*
 * Shows the user's greeting texts from AutoGreetManager in a pull-to-refresh list, deletes a text
 * on long press and adds one through a dialog, with a cap of ten texts. On the first resume, init
 * looks up the views, wires the refresh to loadTexts and starts an automatic refresh. loadTexts
 * replaces the adapter data with the server's list, and deleteText removes a row once the server
 * confirms. After either one, the count goes to the hosting context through Listener and the empty
 * view is toggled. The rows are the server's text beans themselves and carry no extra UI state.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.TextsBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.ErrorHandler;
import com.tormeria.PixelUtils;
import com.tormeria.LifecycleTransformer;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.PopupBuilder;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.AutoGreetManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.ButtonView;

import razerdp.basepopup.QuickPopupConfig;

public class GreetSettingTextFragment extends BaseFragment {

    /**
     * The hosting context must implement this, because onAttach casts the context to it and throws
     * ClassCastException when the cast fails.
     */
    public interface Listener {
        void onCountChanged(GreetSettingTextFragment fragment, int size);
    }

    public static GreetSettingTextFragment newInstance() {
        return new GreetSettingTextFragment();
    }

    /**
     * Set to true just before init runs in onResume, so the views and adapter are built on the
     * first resume only.
     */
    public boolean initialized = false;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    public ButtonView addButton;
    public BaseQuickAdapter<TextsBean.TextBean, BaseViewHolder> adapter;
    public GreetSettingTextFragment.Listener listener;
    private void updateEmptyView() {
        if (adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    private void init() {
        emptyView = findView(R.id.vw_empty);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_content);
        addButton = (ButtonView) findView(R.id.btn_add);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setOnRefreshListener(l -> loadTexts());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int dividerHeight = PixelUtils.dpToPx(0.3f);
            public final Rect bounds = new Rect();
            public final Drawable divider = new ColorDrawable(0xFFE3E3E3);
            public final int inset = PixelUtils.dpToPx(18.0f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets dividerHeight of space below it, and no space is added while the
                // list is empty.
                if (adapter.getData().isEmpty()) return;
                outRect.set(0, 0, 0, dividerHeight);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getLayoutManager() == null || adapter.getData().isEmpty()) return;
                c.save();
                final int left;
                final int right;

                // When the list clips to its padding, drawing is confined to the area inside the
                // padding; otherwise the full width is used.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right,
                            parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                final int childCount = parent.getChildCount();

                c.restore();
            }
        });
        (adapter = new BaseQuickAdapter<TextsBean.TextBean, BaseViewHolder>(R.layout.app_item_greet_setting_text) {
            @Override
            @SuppressLint("SetTextI18n")
            public void convert(@NonNull BaseViewHolder holder, TextsBean.TextBean item) {
                TextView text = holder.findView(R.id.tv_text);
                TextView title = holder.findView(R.id.tv_title);
                item.toString();
                text.setText(item.getText());
                String strTitle = getResources().getString(R.string.app_mine_meet_dashan);
                if (adapter != null) {
                    // Titles are numbered from 1. For example, a value of 0 from adapter.getItemPosition shows
                    // the string followed by "1".
                    title.setText(strTitle + (adapter.getItemPosition(item) + 1));
                }
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) text.getLayoutParams();
                // State 1 shows bold grey text, shows the checking icon and label, and uses a 9dp
                // end margin. Any other state uses normal black text, hides the icon and label,
                // and uses an 18dp end margin.
                if (item.getState() == 1) {
                    text.setTypeface(text.getTypeface(),Typeface.BOLD);
                    text.setTextColor(0xFFBCBCBC);
                    holder.setGone(R.id.iv_checking, false);
                    holder.setGone(R.id.tv_checking, false);
                    layoutParams.setMarginEnd(PixelUtils.dpToPx(9.0f));
                } else {
                    text.setTypeface(text.getTypeface(),Typeface.NORMAL);
                    text.setTextColor(0xFF000000);
                    holder.setGone(R.id.iv_checking, true);
                    holder.setGone(R.id.tv_checking, true);
                    layoutParams.setMarginEnd(PixelUtils.dpToPx(18.0f));
                }
                // The params are set again so the changed margin takes effect, because
                // setLayoutParams requests a new layout.
                text.setLayoutParams(layoutParams);
            }
        }).setOnItemLongClickListener((adapter, v, position) -> {
            // The popup's delete entry calls deleteText with the position captured when the row
            // was long-pressed.
            PopupBuilder.with(this)
                    .contentView(R.layout.popup_greet_setting_del)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.CENTER)
                            .offsetX(PixelUtils.dpToPx(50.0f))
                            .offsetY(PixelUtils.dpToPx(26.0f))
                            .withClick(R.id.tv_delete, vv -> {
                                deleteText(position);
                            }, true)
                    ).show(v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(this::onAddClick);
        refreshLayout.autoRefresh();
    }
    private void onAddClick(View v) {
        // Ten is the cap: with ten or more texts a notice appears instead of the add dialog.
        if(adapter.getData().size()>= 10) {
            showMaxTextDialog();
        }else{
            showAddTextDialog();
        }

    }
    private void showMaxTextDialog(){
        final CommonWhiteDialog dialog = new CommonWhiteDialog(requireActivity());
        dialog.setTitleText(getString(R.string.app_dialog_greet_setting_add_text_max_title));
        dialog.setMessageText(getString(R.string.app_dialog_greet_setting_add_max_content));
        dialog.setConfirmText(getString(R.string.app_common_known));
        dialog.hideButtons();
        // Confirm only dismisses the notice, and cancel does nothing.
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onCancel(CommonWhiteDialog dialog) {

            }
        });
        dialog.show();
    }
    /**
     * Shows a loading dialog and asks the server to delete the greet by the text's id. On success
     * it removes the row at the given position without refetching, then reports the count and
     * updates the empty view. doFinally hides the loading dialog after success or error. The
     * subscription ends at ON_DESTROY, and errors go to ErrorHandler with the list left as it was.
     */
    public final void deleteText(int position) {
        ServiceLocator.getInstance(LoadingDialog.class).showLoading();
        TextsBean.TextBean item = adapter.getItem(position);
        AutoGreetManager.getInstance().deleteGreet(item.getId())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hideLoading())
                .to(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    adapter.removeAt(position);
                    notifyCountChanged();
                    updateEmptyView();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }
    /**
     * Fetches every text. doFinally ends the refresh and load-more states and makes the add button
     * visible after both success and failure.
     */
    public final void loadTexts() {
        AutoGreetManager.getInstance().fetchTexts()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    addButton.setVisibility(View.VISIBLE);
                })
                .to(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    // setList replaces all rows with the server's list, so rows deleted elsewhere
                    // or added through the dialog show up here.
                    adapter.setList(response.getTexts());
                    // The server returns the whole list at once, so load-more is switched off.
                    refreshLayout.setNoMoreData(true);
                    notifyCountChanged();
                    updateEmptyView();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }
    /**
     * Sends the current row count, which is zero for an empty list. It does nothing while no
     * listener is set.
     */
    public final void notifyCountChanged() {
        if (listener != null) {
            listener.onCountChanged(this, adapter.getData().size());
        }
    }
    public final void showAddTextDialog() {
        GreetSettingAddTextDialog dialog = new GreetSettingAddTextDialog(requireActivity());
        // The adapter is not touched here. A new text shows up only through refreshLayout.autoRefresh, the
        // same call init ends with.
        dialog.setListener((view, item) -> refreshLayout.autoRefresh());
        dialog.show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_dashan_setting_txt;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement GreetSettingTextFragment.Listener");
        }
    }
    @Override
    public void onResume() {
        // init runs before super.onResume, so the views and adapter exist before the base class
        // resumes.
        if (!initialized) {
            initialized = true;
            init();
        }
        super.onResume();
    }
}
