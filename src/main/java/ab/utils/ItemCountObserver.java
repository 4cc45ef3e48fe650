/*
 * Keeps an empty-state view in step with a RecyclerView adapter: after each change notification it
 * rereads the adapter's total item count and shows the view only when that count is zero.
 */
package ab.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemCountObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter adapter;
    private final View noItemsView;

    public ItemCountObserver(RecyclerView.Adapter adapter, View noItemsView) {
        this.adapter = adapter;
        this.noItemsView = noItemsView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // The callback arguments are ignored and the full count is reread each time, so insertions
        // and removals of any size give the same result as a full change. Visibility updates only
        // once the observer is registered and the adapter sends a notification.
        updateVisibility(adapter.getItemCount());
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        updateVisibility(adapter.getItemCount());
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        updateVisibility(adapter.getItemCount());
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        updateVisibility(adapter.getItemCount());
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        updateVisibility(adapter.getItemCount());
    }

    private void updateVisibility(int itemCount) {
        int visibility = itemCount > 0 ? View.GONE : View.VISIBLE;
        noItemsView.setVisibility(visibility);
    }
}
