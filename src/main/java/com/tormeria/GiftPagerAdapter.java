/*
 * The outer adapter yields one page per ten gifts, each page a nested RecyclerView with a
 * five-column grid and its own inner adapter bound to that page index. The only selection state, a
 * page and an offset, lives in the outer adapter and is shared by every inner adapter, so a tap
 * updates it and refreshes both the tapped page and the page selected before. The gifts list is
 * held by reference, and its current size decides the page and cell counts at each call.
 */
package com.tormeria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import ai.whisper.uisp.util.ImageLoader;

import java.util.List;

/**
 * Pages of the send-gift panel: ten gifts a page (five by two). A tap selects a gift and reports
 * its index in the whole list and its place (page, offset in page). Shop gifts show their price
 * (the discounted one when set), backpack gifts the count owned.
 */
public class GiftPagerAdapter extends RecyclerView.Adapter<GiftPagerAdapter.PageHolder> {

    public static final int PAGE_SIZE = 10;
    public static final int COLUMNS = 5;

    public interface OnGiftSelectListener {
        void onGiftSelected(int index);

        void onPageChanged(int page, int offset, boolean isFromChip);
    }

    final List<ChatEvent> gifts;
    final boolean backpack;
    int selectedPage;
    int selectedOffset;
    @Nullable
    OnGiftSelectListener listener;

    public GiftPagerAdapter(List<ChatEvent> gifts, int page, int offset, boolean backpack) {
        this.gifts = gifts;
        this.selectedPage = page;
        this.selectedOffset = offset;
        this.backpack = backpack;
    }

    public void setOnGiftSelectListener(@Nullable OnGiftSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 23 gifts give (23 + 9) / 10 = 3 pages, 20 give 2, and an empty list
        // gives 0.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        // Each page fills the pager's page; the grid layout is set once when the holder is
        // created.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), COLUMNS));
        return new PageHolder(page);
    }

    /**
     * A new inner adapter is set on every bind, so a rebound page re-reads the list and the shared
     * selection.
     */
    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new GiftAdapter(position));
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        GiftHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_gift_icon);
            name = itemView.findViewById(R.id.tv_gift_name);
            price = itemView.findViewById(R.id.tv_gift_price);
        }
    }

    class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {
        final int page;

        GiftAdapter(int page) {
            this.page = page;
        }

        @Override
        public int getItemCount() {
            // The last page holds the remainder: with 23 gifts, page 2 shows min(10, 23 - 20) = 3
            // cells.
            return Math.min(PAGE_SIZE, gifts.size() - page * PAGE_SIZE);
        }

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_send_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int offset) {
            // Maps back into the whole list: page 2, offset 1 is gift 21.
            ChatEvent gift = gifts.get(page * PAGE_SIZE + offset);
            ImageLoader.getInstance().loadImagePlaceholder(holder.itemView.getContext(), gift.getIcon(), holder.icon, 0, null);
            holder.name.setText(gift.getName());
            if (backpack) {
                holder.price.setText(String.valueOf(gift.getCount()));
            } else {
                // The discounted price wins when present; the cast to int truncates, so 9.9 shows
                // as 9.
                double price = gift.getDiscountPrice() != null ? gift.getDiscountPrice() : gift.getPrice();
                holder.price.setText(String.valueOf((int) price));
            }
            // Only the cell matching both the stored page and offset is highlighted.
            holder.itemView.setSelected(page == selectedPage && offset == selectedOffset);
            holder.itemView.setOnClickListener(v -> {
                int previousPage = selectedPage;
                selectedPage = page;
                // The position is read at tap time rather than captured at bind, so it reflects
                // where the cell is now.
                selectedOffset = holder.getAdapterPosition();
                // Refreshes this page's cells; the old page has its own inner adapter, so it is
                // refreshed below through the outer adapter, which rebinds it with a new inner
                // adapter.
                notifyDataSetChanged();
                if (previousPage != page) {
                    GiftPagerAdapter.this.notifyItemChanged(previousPage);
                }
                if (listener != null) {
                    // Both callbacks fire with isFromChip false; the index is page * 10 + offset,
                    // so page 1, offset 3 reports 13.
                    listener.onGiftSelected(page * PAGE_SIZE + selectedOffset);
                    listener.onPageChanged(page, selectedOffset, false);
                }
            });
        }
    }
}
