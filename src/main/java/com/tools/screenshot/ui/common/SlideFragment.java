/*
 * Base for intro slides. onCreateView inflates the shared slide layout and binds main, then
 * onViewCreated fills the image, title and description from the subclass getters. As a
 * StatusBarColorProvider it reports the first colour of its pair as the default background and the
 * second as the status bar colour. BaseIntroActivity reads that status bar colour when the slide
 * is shown.
 */
package com.tools.screenshot.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.screenshot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Provides a fragment that inflates {@link com.tools.screenshot.R.layout#slide}
 * in {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}.
 *
 * Each instance picks a random Material color pair for its background and status bar.
 */
public abstract class SlideFragment extends Fragment implements StatusBarColorProvider {

    /**
     * Filled by the static block below during class loading, so it is complete before any
     * constructor runs. It holds seventeen entries, each pairing a 500 shade with the matching 700
     * shade.
     */
    private static final List<Pair<Integer, Integer>> colorPairs = new ArrayList<>();

    /**
     * main is null until onCreateView binds it, so setBackgroundColor works only after the view
     * exists.
     */
    @BindView(R.id.main)
    View main;
    private final Pair<Integer, Integer> colorPair;

    public SlideFragment() {
        // nextInt(17) returns 0 to 16, so any pair can be chosen. For example, index 5 gives
        // md_blue_500 for the background and md_blue_700 for the status bar. A newly constructed
        // instance picks again.
        Random random = new Random();
        int index = random.nextInt(colorPairs.size());
        colorPair = colorPairs.get(index);
    }

    static {
        // initialize color pairs
        colorPairs.add(new Pair<>(R.color.md_red_500, R.color.md_red_700));
        colorPairs.add(new Pair<>(R.color.md_pink_500, R.color.md_pink_700));
        colorPairs.add(new Pair<>(R.color.md_purple_500, R.color.md_purple_700));
        colorPairs.add(new Pair<>(R.color.md_deep_purple_500, R.color.md_deep_purple_700));
        colorPairs.add(new Pair<>(R.color.md_indigo_500, R.color.md_indigo_700));
        colorPairs.add(new Pair<>(R.color.md_blue_500, R.color.md_blue_700));
        colorPairs.add(new Pair<>(R.color.md_light_blue_500, R.color.md_light_blue_700));
        colorPairs.add(new Pair<>(R.color.md_cyan_500, R.color.md_cyan_700));
        colorPairs.add(new Pair<>(R.color.md_teal_500, R.color.md_teal_700));
        colorPairs.add(new Pair<>(R.color.md_green_500, R.color.md_green_700));
        colorPairs.add(new Pair<>(R.color.md_light_green_500, R.color.md_light_green_700));
        colorPairs.add(new Pair<>(R.color.md_amber_500, R.color.md_amber_700));
        colorPairs.add(new Pair<>(R.color.md_orange_500, R.color.md_orange_700));
        colorPairs.add(new Pair<>(R.color.md_deep_orange_500, R.color.md_deep_orange_700));
        colorPairs.add(new Pair<>(R.color.md_brown_500, R.color.md_brown_700));
        colorPairs.add(new Pair<>(R.color.md_grey_500, R.color.md_grey_700));
        colorPairs.add(new Pair<>(R.color.md_blue_grey_500, R.color.md_blue_grey_700));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.slide, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each of the following lookups is cast, so the slide layout must provide an ImageView
        // with the id image and TextViews with the ids title and description.
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.image)).setImageDrawable(getImage());
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        ((TextView) view.findViewById(R.id.description)).setText(getDescription());
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        main.setBackgroundColor(backgroundColor);
    }

    @Override
    public int getDefaultBackgroundColor() {
        // Resolves the colour against the hosting activity, while colorStatusBar uses the Context
        // passed in.
        return ContextCompat.getColor(getActivity(), this.colorPair.first);
    }

    @Override
    public int colorStatusBar(Context context) {
        return ContextCompat.getColor(context, this.colorPair.second);
    }

    /**
     * The title of the slide.
     */
    @NonNull
    protected abstract CharSequence getTitle();

    /**
     * The description of the slide.
     */
    @NonNull
    protected abstract CharSequence getDescription();

    /**
     * The drawable placed in the slide's image view; it must not be null.
     */
    @NonNull
    protected abstract Drawable getImage();
}
