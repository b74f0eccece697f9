/*
 * Adapter child-click listener tied to a UserAlbumEditFragment. onAdapterChildClick hands the
 * click and this listener to ClickListenerHelper.dispatchItemChildClick. onItemChildClick forwards
 * adapter, view and position i, with owner, to the static UserAlbumEditFragment.onItemClick.
 */
package com.tormeria;

import android.view.View;

public final class OnItemClickListener implements ClickListenerWrapper {
    public final UserAlbumEditFragment owner;

    public OnItemClickListener(UserAlbumEditFragment userAlbumEditFragment) {
        this.owner = userAlbumEditFragment;
    }

    @Override
    public int getItemViewType() {
        return ClickListenerHelper.getDefaultItemViewType(this);
    }

    @Override
    public final void onItemChildClick(ItemAdapter adapter, View view, int i) {
        UserAlbumEditFragment.onItemClick(this.owner, adapter, view, i);
    }

    @Override
    public void onAdapterChildClick(ItemAdapter adapter, View view, int i) {
        ClickListenerHelper.dispatchItemChildClick(this, adapter, view, i);
    }
}
