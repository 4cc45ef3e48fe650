/*
 * Builds the FAQ screen from a static, ordered table that maps each category's string resource to
 * its question-and-answer resource pairs. setupRecycler turns each question into an expandable
 * QuestionItem with exactly one AnswerItem child. It places these rows in a FastAdapter with the
 * expandable extension and attaches sticky category headers through FaqAdapter. onViewCreated
 * binds the views with ButterKnife before setupRecycler runs, because recyclerView stays null
 * until then. LinkedHashMap keeps insertion order, so categories and questions appear in the order
 * they are declared.
 */
package com.tools.screenshot.helpers.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tools.screenshot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaqFragment extends Fragment {
    /**
     * The outer key is a category title resource and the inner map goes from question resource to
     * answer resource. A repeated question key in one category would replace the earlier answer
     * rather than add a row.
     */
    private static final Map<Integer, Map<Integer, Integer>> sections = new LinkedHashMap<>();

    static {
        Map<Integer, Integer> miscellaneousSection = new LinkedHashMap<>();
        miscellaneousSection.put(R.string.why_cant_I_open_app, R.string.app_needs_overlay_permission);
        sections.put(R.string.miscellaneous, miscellaneousSection);

        Map<Integer, Integer> crashesAndErrorsSection = new LinkedHashMap<>();
        crashesAndErrorsSection.put(R.string.why_did_rec_stop, R.string.screen_rec_is_heavy);
        crashesAndErrorsSection.put(R.string.why_system_ui_crash, R.string.you_may_get_system_ui_crash);
        sections.put(R.string.crashes_and_errors, crashesAndErrorsSection);

        Map<Integer, Integer> videoAndAudioSection = new LinkedHashMap<>();
        videoAndAudioSection.put(R.string.why_cant_rec_internal_sound, R.string.does_not_support_internal_sound);
        videoAndAudioSection.put(R.string.why_videos_look_smaller, R.string.videos_will_appear_smaller_if);
        videoAndAudioSection.put(R.string.why_do_i_get_blank_videos, R.string.cant_rec_copy_protected_content);
        videoAndAudioSection.put(R.string.why_cant_i_play_video, R.string.video_might_get_corrupted);
        videoAndAudioSection.put(R.string.why_are_videos_ruined_after_sharing, R.string.whatsapp_compression_issue);
        sections.put(R.string.video_and_audio, videoAndAudioSection);
    }

    /**
     * Injected by ButterKnife.bind in onViewCreated and null before that call.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setupRecycler, which uses recyclerView straight away.
        ButterKnife.bind(this, view);
        setupRecycler();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity is available here, so its title can be set to the FAQ string.
        getActivity().setTitle(getString(R.string.faq));
    }

    private void setupRecycler() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        final ItemAdapter questionItemAdapter = new ItemAdapter<>();
        // No items are added to this adapter here; answers enter the list only as sub-items of
        // questions when the expandable extension expands them.
        final ItemAdapter answerItemAdapter = new ItemAdapter<>();
        FastAdapter fastAdapter = FastAdapter.with(Arrays.asList(answerItemAdapter, questionItemAdapter));
        fastAdapter.setHasStableIds(true);
        ExpandableExtension expandableExtension = new ExpandableExtension();
        // The extension is what inserts a question's sub-items below it, and removes them, when
        // the question is toggled.
        fastAdapter.addExtension(expandableExtension);

        final FaqAdapter faqAdapter = new FaqAdapter();
        // FaqAdapter resolves every position through getFastAdapter(), so it is attached here,
        // before the header decoration below starts querying it.
        faqAdapter.withFastAdapter((FastAdapter<IItem>) fastAdapter);
        recyclerView.setAdapter(fastAdapter);

        // Rebind the clicked question so its expand arrow reflects the new state
        final OnClickListener<QuestionItem> onClickListener =
                (view, adapter, questionItem, position) -> {
                    adapter.getFastAdapter().notifyItemChanged(position);
                    // Returning false leaves the click unconsumed, so the other click handling
                    // still runs.
                    return false;
                };

        for (Map.Entry<Integer, Map<Integer, Integer>> section : sections.entrySet()) {
            int categoryId = section.getKey();
            // Resolved once per category and shared by all its rows, so header text matches across
            // questions and answers.
            String categoryName = getString(categoryId);
            for (Map.Entry<Integer, Integer> questionAndAnswer : section.getValue().entrySet()) {
                int questionId = questionAndAnswer.getKey();
                // The category resource id doubles as the header id, so both crashes-and-errors
                // questions, for example, carry R.string.crashes_and_errors and sit under one
                // header.
                QuestionItem questionItem = new QuestionItem(getString(questionId), categoryName, categoryId);
                questionItem.withOnItemClickListener(onClickListener);

                int answerId = questionAndAnswer.getValue();
                AnswerItem answerItem = new AnswerItem(getString(answerId), categoryName, categoryId);
                // The child keeps a back-link to its question, while withSubItems below gives the
                // question its child list; the list holds only this one answer.
                answerItem.setParentQuestion(questionItem);
                List<AnswerItem> subItems = new ArrayList<>();
                subItems.add(answerItem);

                questionItem.withSubItems(subItems);
                questionItemAdapter.add(questionItem);
            }
        }

        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(faqAdapter);
        recyclerView.addItemDecoration(headersDecoration);
        // Only onChanged is overridden, so headers are re-cached after full data-set changes;
        // item-range notifications such as notifyItemChanged go to other observer callbacks and do
        // not invalidate them.
        faqAdapter.getFastAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                headersDecoration.invalidateHeaders();
            }
        });
    }
}
