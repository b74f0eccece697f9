/*
 * Shows sticker items in a RecyclerView and tracks one selection. The constructor appends five
 * blank TieZhiBean entries to the given list. When BeautyEngine is ready, a click on a downloaded
 * item selects it at once, while any other item is downloaded through BeautyEngine.download and
 * selected only if that succeeds. Selection state is the bean's checked flag plus
 * lastCheckedPosition. Each change rebinds the affected rows with the "payload" marker, which
 * keeps bind from reloading the thumbnail or resetting the view tag that clicks read as the
 * position.
 */
package com.tormeria;

import ai.whisper.uisp.util.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.beauty.bean.TieZhiBean;
import com.tormeria.beauty.callback.ResultCallback;

import java.util.Arrays;
import java.util.List;

public class TieZhiAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TieZhiBean> items;
    /**
     * -1 means nothing is selected; each index into items with this value is guarded by a check
     * for >= 0.
     */
    public int lastCheckedPosition = -1;
    public LayoutInflater inflater;
    /**
     * Loaded once here and shared as the background of whichever row is checked.
     */
    public Drawable checkedBackground;
    public OnItemSelectListener<TieZhiBean> selectionListener;

    public TieZhiAdapter(Context context, List<TieZhiBean> items) {
        this.context = context;
        // The list is kept by reference and extended below, so the caller's list gains the five
        // blank entries and must support addAll.
        this.items = items;
        // 末尾追加5个空贴纸
        items.addAll(Arrays.asList(new TieZhiBean(), new TieZhiBean(), new TieZhiBean(), new TieZhiBean(),
                new TieZhiBean()));
        inflater = LayoutInflater.from(context);
        checkedBackground = ContextCompat.getDrawable(context, R.drawable.bg_tiezhi_check);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TieZhiViewHolder(inflater.inflate(R.layout.item_tiezhi, parent, false));
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BeautyEngine.getInstance().isReady()) {
                // The tag is null for beans without a thumb, because bind clears it for them, so
                // clicks on blank entries do nothing.
                if (v.getTag() == null) return;
                int position = (int) v.getTag();
                // Clicking the selected item again returns early, so a click never deselects.
                if (lastCheckedPosition == position) return;

                TieZhiBean bean = items.get(position);

                if (!bean.isDownLoaded()) {
                    // The downloading flag is set and the row rebound before the download starts,
                    // so the spinner shows while it runs.
                    bean.setDownLoading(true);
                    notifyItemChanged(position, "payload");
                    BeautyEngine.download(bean.getName(), bean.getResource(), new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean aBoolean) {
                            bean.setDownLoading(false);
                            bean.setDownLoaded(aBoolean);
                            if (aBoolean) {
                                bean.setChecked(true);
                                // The previous selection is cleared only after a successful
                                // download, so a failed one leaves it checked.
                                if (lastCheckedPosition >= 0) {
                                    items.get(lastCheckedPosition).setChecked(false);
                                    notifyItemChanged(lastCheckedPosition, "payload");
                                }
                                lastCheckedPosition = position;
                                if (selectionListener != null) {
                                    selectionListener.onSelect(bean, position);
                                }
                            } else {
                                // On failure downLoaded is set to false, so the next click on this
                                // item starts a new download.
                                ServiceLocator.getInstance(ErrorHandler.class).showError(R.string.beauty_mh_009);
                            }
                            // This rebind hides the spinner and applies the new checked state in
                            // both outcomes.
                            notifyItemChanged(position, "payload");
                        }
                    });

                } else {
                    bean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    if (lastCheckedPosition >= 0) {
                        items.get(lastCheckedPosition).setChecked(false);
                        notifyItemChanged(lastCheckedPosition, "payload");
                    }
                    lastCheckedPosition = position;
                    if (selectionListener != null) {
                        selectionListener.onSelect(bean, position);
                    }
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this overload for each bind. An empty payload list gives a null payload
     * and a full bind; otherwise only the first payload is used.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        TieZhiViewHolder vh = (TieZhiViewHolder) holder;
        vh.bind(items.get(position), position, payload);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TieZhiViewHolder extends RecyclerView.ViewHolder {
        public View background;
        public ImageView thumb;
        public View downArrow;
        public View downloadingView;

        public TieZhiViewHolder(@NonNull View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.bg);
            thumb = itemView.findViewById(R.id.thumb);
            downArrow = itemView.findViewById(R.id.down_arrow);
            downloadingView = itemView.findViewById(R.id.download_ing);
            itemView.setOnClickListener(itemClickListener);
        }

        public void bind(TieZhiBean bean, int position, Object payload) {
            // A bean without a thumb gets an invisible background and a cleared tag, and nothing
            // else in the holder is updated.
            if (bean.getThumb() == null) {
                background.setVisibility(View.INVISIBLE);
                itemView.setTag(null);
                return;
            } else {
                background.setVisibility(View.VISIBLE);
            }

            // Only a full bind sets the tag and loads the thumbnail; payload rebinds refresh just
            // the state views below.
            if (payload == null) {
                itemView.setTag(position);
                ImageLoader.getInstance().loadImagePlaceholder(context, bean.getThumb(), thumb, 0, null);
            }

            background.setBackground(bean.isChecked() ? checkedBackground : null);

            if (bean.isDownLoading()) {
                // Visibility is set only when it differs from the wanted state.
                if (downloadingView.getVisibility() != View.VISIBLE) {
                    downloadingView.setVisibility(View.VISIBLE);
                }
            } else {
                if (downloadingView.getVisibility() == View.VISIBLE) {
                    downloadingView.setVisibility(View.INVISIBLE);
                }
            }

            if (bean.isDownLoaded()) {
                if (downArrow.getVisibility() == View.VISIBLE) {
                    downArrow.setVisibility(View.INVISIBLE);
                }
            } else {
                if (downArrow.getVisibility() != View.VISIBLE) {
                    downArrow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void selectPosition(int position) {
        // Passing -1 takes the else branch and clears the current selection, for example
        // unchecking item 3 and setting lastCheckedPosition to -1. For a blank entry only its
        // checked flag is cleared; no row is rebound and lastCheckedPosition stays as it was.
        if (position >= 0 && items.get(position).getThumb() == null) {
            // 选中的是空白贴纸
            items.get(position).setChecked(false);
        } else {
            if (lastCheckedPosition == position) {
                return;
            }

            if (position >= 0) {
                items.get(position).setChecked(true);
                notifyItemChanged(position, "payload");
            }

            if (lastCheckedPosition >= 0) {
                items.get(lastCheckedPosition).setChecked(false);
                notifyItemChanged(lastCheckedPosition, "payload");
            }
            lastCheckedPosition = position;
        }
    }

    /**
     * May be null; both selection paths in the click handler check for null before calling
     * onSelect.
     */
    public void setSelectionListener(OnItemSelectListener<TieZhiBean> selectionListener) {
        this.selectionListener = selectionListener;
    }
}
