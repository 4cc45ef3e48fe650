/*
 * An expandable list row that shows a question and an arrow icon telling whether its answer is
 * currently shown. Binding picks the arrow from iconsByExpanded using isExpanded(). The arrow
 * therefore only changes when the row is bound again, which FaqFragment's click listener forces
 * through notifyItemChanged. The item also carries a category name and header id that FaqAdapter
 * reads to draw sticky headers. getViewHolder creates the QuestionViewHolder that the bind and
 * unbind methods cast to.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.tools.screenshot.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QuestionItem extends AbstractExpandableItem {
    /**
     * Holds both keys, so a lookup never misses: for example, a collapsed row gives isExpanded()
     * false and gets the down arrow, while an expanded row gets the up arrow.
     */
    private static final Map<Boolean, Integer> iconsByExpanded = new HashMap<>();
    static {
        iconsByExpanded.put(false, R.drawable.ic_keyboard_arrow_down_black_24dp);
        iconsByExpanded.put(true, R.drawable.ic_keyboard_arrow_up_black_24dp);
    }

    private final String questionText;
    private final String categoryName;
    private final long headerId;

    QuestionItem(@NonNull String questionText, @NonNull String categoryName, long headerId) {
        this.questionText = questionText;
        this.categoryName = categoryName;
        this.headerId = headerId;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_question;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_question;
    }

    public void bindQuestion(QuestionViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.questionView.setText(questionText);
        // The boolean is autoboxed to look up the map, and the Integer result is unboxed; this is
        // safe only because both keys were put in the static block.
        holder.expandIcon.setImageResource(iconsByExpanded.get(isExpanded()));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindQuestion((QuestionViewHolder) holder, payloads);
    }

    public void unbindQuestion(QuestionViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text and the icon stops a recycled holder from showing the previous
        // question or arrow.
        holder.questionView.setText(null);
        holder.expandIcon.setImageDrawable(null);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        unbindQuestion((QuestionViewHolder) holder);
    }

    public QuestionViewHolder createViewHolder(@NonNull View v) {
        return new QuestionViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(@NonNull View v) {
        return createViewHolder(v);
    }

    String getCategoryName() {
        return categoryName;
    }

    long getHeaderId() {
        return headerId;
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        ImageView expandIcon;

        /**
         * The item_question layout must contain views with ids question and expand_status, or
         * bindQuestion fails on a null view.
         */
        QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.question);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_status);
        }
    }
}
