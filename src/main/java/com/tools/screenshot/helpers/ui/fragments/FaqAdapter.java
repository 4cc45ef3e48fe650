/*
 * Gives the FAQ list sticky category headers by acting as the StickyRecyclerHeadersAdapter over a
 * FastAdapter. For each global position it looks the item up in the attached FastAdapter, reports
 * that item's header id, and fills a category holder with the item's category name. The header
 * decoration calls getHeaderId to find where one header ends and the next begins, then creates and
 * binds a holder to draw it. Every lookup goes through getFastAdapter(), so withFastAdapter must
 * be called before the decoration asks for headers.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tools.screenshot.R;

import java.util.List;

class FaqAdapter extends AbstractAdapter<IItem> implements StickyRecyclerHeadersAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createCategoryViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategoryHeader((CategoryItem.CategoryViewHolder) holder, position);
    }

    /**
     * Neighbouring positions that return the same id share one header; a question and its answer
     * carry the same category id, so an expanded answer stays under its question's header. Items
     * of any other type get -1.
     */
    @Override
    public long getHeaderId(int position) {
        IItem item = getFastAdapter().getItem(position);
        if (item instanceof CategoryItem) {
            return ((CategoryItem) item).getHeaderId();
        } else if (item instanceof QuestionItem) {
            return ((QuestionItem) item).getHeaderId();
        } else if (item instanceof AnswerItem) {
            return ((AnswerItem) item).getHeaderId();
        }

        return -1;
    }

    public CategoryItem.CategoryViewHolder createCategoryViewHolder(ViewGroup parent) {
        // Inflating with a null root drops the layout's own root parameters, so MATCH_PARENT width
        // and WRAP_CONTENT height are set by hand to make the header span the list.
        View itemView = View.inflate(parent.getContext(), R.layout.item_category, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryItem.CategoryViewHolder(itemView);
    }

    /**
     * The text is chosen by the item's runtime type; for an item of another type the holder keeps
     * whatever text it already had.
     */
    public void bindCategoryHeader(CategoryItem.CategoryViewHolder categoryViewHolder, int position) {
        IItem item = getFastAdapter().getItem(position);
        if (item instanceof CategoryItem) {
            categoryViewHolder.titleView.setText(((CategoryItem) item).getTitle());
        } else if (item instanceof AnswerItem) {
            categoryViewHolder.titleView.setText(((AnswerItem) item).getCategoryName());
        } else if (item instanceof QuestionItem) {
            categoryViewHolder.titleView.setText(((QuestionItem) item).getCategoryName());
        }
    }

    @Override
    public int getOrder() {
        return -1;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public List<IItem> getAdapterItems() {
        return null;
    }

    @Override
    public IItem getAdapterItem(int position) {
        return getItemAt(position);
    }

    public CategoryItem getItemAt(int position) {
        return null;
    }

    @Override
    public int getAdapterPosition(@NonNull IItem item) {
        return -1;
    }

    @Override
    public int getItemCount() {
        // Reports the FastAdapter's total, which is the same position range that getHeaderId and
        // bindCategoryHeader index into.
        return getFastAdapter().getItemCount();
    }

    @Override
    public int getAdapterPosition(long identifier) {
        return -1;
    }

    @Override
    public int getGlobalPosition(int localPosition) {
        return -1;
    }
}
