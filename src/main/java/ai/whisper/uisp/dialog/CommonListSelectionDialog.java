/*
 * Bottom-anchored, full-width sheet that lists strings in a vertical RecyclerView. Tapping a row
 * dismisses the dialog and then reports the row's position to the listener; the cancel view only
 * dismisses. The items list is handed to the adapter when configureWindow runs in onCreate.
 */
package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tormeria.UikitResources;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommonListSelectionDialog extends BaseDialog {

    /**
     * The position passed to the listener indexes into this list.
     */
    public final List<String> items;
    public OnItemSelectedListener listener;

    public CommonListSelectionDialog(@NonNull Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getContentLayoutId() {
        return UikitResources.Layout2.uikit_dialog_common_list_selection;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Example: with items a, b, c, a tap on b dismisses the dialog and calls onItemSelected with
     * position 1; with no listener set, the tap only dismisses.
     */
    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        RecyclerView rvTitle = findViewById(UikitResources.Id.rv_title);
        View tvCancel = (TextView) findViewById(UikitResources.Id.tv_cancel);


        rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(UikitResources.Layout2.uikit_item_common_list_selection, items) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(UikitResources.Id.tv_title, s);
            }
        };
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelected(this, position);
            }
        });
        rvTitle.setAdapter(adapter);

        tvCancel.setOnClickListener(v -> dismiss());
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CommonListSelectionDialog dialog, int position);
    }
}
