/*
 * An expandable child row that shows one answer's text beneath its question and carries the
 * category name and header id that FaqAdapter uses to label its sticky header. FaqFragment links
 * the answer to its question with setParentQuestion, and the library can also set that link
 * through withParent, which casts the parent to QuestionItem. getViewHolder builds an
 * AnswerViewHolder, and bindView casts back to that type, so the two must stay in step.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;

import java.util.List;

class AnswerItem extends AbstractItem implements ISubItem {
    private final String answerText;
    private final String categoryName;
    /**
     * FaqFragment passes the category's string resource id here, so an answer and its question
     * report the same header id and are drawn under the same sticky header.
     */
    private final long headerId;
    /**
     * Stays null until setParentQuestion or withParent runs; getParent returns whatever is stored
     * here.
     */
    private QuestionItem parentQuestion;

    AnswerItem(@NonNull String answerText, @NonNull String categoryName, long headerId) {
        this.answerText = answerText;
        this.categoryName = categoryName;
        this.headerId = headerId;
    }

    @Override
    public int getType() {
        return R.id.adapter_item_type_answer;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_answer;
    }

    public void bindAnswer(AnswerViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.answerView.setText(answerText);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // The cast holds because getViewHolder creates an AnswerViewHolder for this item; any
        // other holder type would throw ClassCastException.
        bindAnswer((AnswerViewHolder) holder, payloads);
    }

    @Override
    public IItem getParent() {
        return getParentQuestion();
    }

    public QuestionItem getParentQuestion() {
        return parentQuestion;
    }

    /**
     * Returns this so calls can be chained, and withParent relies on that to hand back the item
     * itself.
     */
    public AnswerItem setParentQuestion(QuestionItem parentQuestion) {
        this.parentQuestion = parentQuestion;
        return this;
    }

    public AnswerViewHolder createViewHolder(View v) {
        return new AnswerViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    long getHeaderId() {
        return headerId;
    }

    String getCategoryName() {
        return categoryName;
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView answerView;

        AnswerViewHolder(View itemView) {
            super(itemView);
            // The item_answer layout must contain a TextView with id answer, otherwise bindAnswer
            // fails on a null view.
            answerView = (TextView) itemView.findViewById(R.id.answer);
        }
    }

    @Override
    public Object withParent(IItem parent) {
        // Throws ClassCastException if the library supplies a parent that is not a QuestionItem.
        return setParentQuestion((QuestionItem) parent);
    }
}
