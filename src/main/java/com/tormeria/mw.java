package com.tormeria;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * The list adapter the screens build on: BRVAH's BaseQuickAdapter, with the short member names the
 * callers use. Rows are bound by {@link #B}; subclasses override either B or convert.
 */
public abstract class mw<T, VH extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH> {

    /** Item click, with the adapter typed as the one it was set on. */
    public interface ItemClick<T, VH extends BaseViewHolder> {
        void onItemClick(@NonNull mw<T, VH> adapter, @NonNull View view, int position);
    }

    /** Click on a registered child view of an item. */
    public interface ItemChildClick<T, VH extends BaseViewHolder> {
        void onItemChildClick(@NonNull mw<T, VH> adapter, @NonNull View view, int position);
    }

    /** Item long click; true when consumed. */
    public interface ItemLongClick<T, VH extends BaseViewHolder> {
        boolean onItemLongClick(@NonNull mw<T, VH> adapter, @NonNull View view, int position);
    }

    public mw(int layoutResId) {
        super(layoutResId);
    }

    public mw(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull VH holder, T item) {
        B(holder, item);
    }

    /** Binds one row. */
    public void B(@NonNull VH holder, T item) {
    }

    public Context K() {
        return getContext();
    }

    public void g(int... viewIds) {
        addChildClickViewIds(viewIds);
    }

    public void h(int... viewIds) {
        addChildLongClickViewIds(viewIds);
    }

    public void i(int position, T item) {
        addData(position, item);
    }

    public void k(T item) {
        addData(item);
    }

    public void l(@NonNull Collection<? extends T> items) {
        addData(items);
    }

    public FrameLayout Q() {
        return getEmptyLayout();
    }

    public int d0(T item) {
        return getItemPosition(item);
    }

    public View n0(int position, int viewId) {
        return getViewByPosition(position, viewId);
    }

    public void B0(T item) {
        remove(item);
    }

    public void E0(int position) {
        removeAt(position);
    }

    public void N0(int index, T item) {
        setData(index, item);
    }

    public void V0(int layoutResId) {
        setEmptyView(layoutResId);
    }

    public void W0(@NonNull View emptyView) {
        setEmptyView(emptyView);
    }

    public void l1(@Nullable Collection<? extends T> list) {
        setList(list);
    }

    public void q1(@Nullable ItemChildClick<T, VH> listener) {
        setOnItemChildClickListener(listener == null ? null : (adapter, view, position) -> listener.onItemChildClick(this, view, position));
    }

    public void u1(@Nullable ItemClick<T, VH> listener) {
        setOnItemClickListener(listener == null ? null : (adapter, view, position) -> listener.onItemClick(this, view, position));
    }

    /** Item clicks to a throttled item listener. */
    public void u1(@Nullable ItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : (adapter, view, position) -> ClickListenerHelper.dispatch(listener, this, view, position));
    }

    public void w1(@Nullable ItemLongClick<T, VH> listener) {
        setOnItemLongClickListener(listener == null ? null : (adapter, view, position) -> listener.onItemLongClick(this, view, position));
    }
}
