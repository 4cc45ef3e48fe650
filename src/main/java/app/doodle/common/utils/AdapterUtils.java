package app.doodle.common.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Helpers for RecyclerView adapters.
 */
public final class AdapterUtils {

    /**
     * Shows the empty view while the adapter has no items and hides it otherwise, now and on every
     * change. The caller unregisters the returned observer when done.
     */
    public static RecyclerView.AdapterDataObserver setupEmptyListView(RecyclerView.Adapter<?> adapter, View emptyView) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observer.onChanged();
        return observer;
    }

    private AdapterUtils() {}
}
