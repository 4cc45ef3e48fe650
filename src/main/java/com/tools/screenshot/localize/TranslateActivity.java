/*
 * A screen that credits translators and invites new ones. onCreate inflates the layout, binds the
 * views through ButterKnife, fills a RecyclerView with one CreditItem per language and contributor
 * pair under sticky headers, and tints two floating buttons. Each button opens an email intent.
 * The button menu opens expanded and collapses itself two seconds later. The options menu shows an
 * invite action only when Google APIs are available, and it sends an app invite with a formatted
 * message.
 */
package com.tools.screenshot.localize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.GoogleApiUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TranslateActivity extends BackNavigableActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.version)
    TextView labelVersion;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.report_issues)
    FloatingActionButton buttonReportIssues;

    @BindView(R.id.translate)
    FloatingActionButton buttonTranslate;

    @BindView(R.id.multiple_actions_left)
    FloatingActionsMenu floatingActionsMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_translate, menu);
        // The menu is inflated before super is called, so the base class sees the invite item
        // already present.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs before each display, so availability is checked again every
        // time. R.menu.activity_translate must contain R.id.invite, or findItem returns null.
        final MenuItem inviteItem = menu.findItem(R.id.invite);
        inviteItem.setVisible(GoogleApiUtils.isAvailable(this));
        if (inviteItem.isVisible()) {
            // The icon is tinted white only when the item is shown.
            final Drawable icon = DrawableUtils.getColoredDrawable(this, R.drawable.ic_group_add_black_24dp, Color.WHITE);
            inviteItem.setIcon(icon);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.invite) {
            final String url = "https://translate.example/invite";
            // The message reads "<invite text>:\n<app name> - <url>". Locale.ENGLISH keeps the
            // formatting the same whatever the device locale.
            final String message = String.format(Locale.ENGLISH, "%s:\n%s - %s", getString(R.string.invite_translator), getString(R.string.app_name), url);
            GoogleApiUtils.sendAppInvite(this, message, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        // Binding must come before the init calls below, which use the bound fields.
        ButterKnife.bind(TranslateActivity.this);
        // A transparent expanded title hides the toolbar title while the header is expanded; the
        // collapsed title colour is left alone.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        labelVersion.setText(PackageUtils.getVersion(this));
        initRecyclerView();
        initFloatingButtons();
    }

    @OnClick(R.id.report_issues)
    void reportIssues(View v) {
        final Context context = v.getContext();
        final Intent email = IntentUtils.getEmailIntent(context, context.getString(R.string.app_name), context.getString(R.string.report_translation_issues));
        // When getEmailIntent gives null, the click does nothing instead of starting a null
        // intent.
        if (email != null) {
            context.startActivity(email);
        }
    }

    @OnClick(R.id.translate)
    void translate(View v) {
        final Context context = v.getContext();
        final Intent email = IntentUtils.getEmailIntent(context, context.getString(R.string.app_name), context.getString(R.string.i_want_to_translate));
        if (email != null) {
            context.startActivity(email);
        }
    }

    private void initFloatingButtons() {
        int color = Color.WHITE;
        Drawable drawable = DrawableUtils.getColoredDrawable(TranslateActivity.this, R.drawable.ic_translate_black_24dp, color);
        assert drawable != null;
        buttonTranslate.setIconDrawable(drawable);
        drawable = DrawableUtils.getColoredDrawable(TranslateActivity.this, R.drawable.ic_report_black_24dp, color);
        assert drawable != null;
        buttonReportIssues.setIconDrawable(drawable);

        // The menu starts expanded and a collapse is posted 2 seconds later (convert gives 2000
        // ms). The runnable holds only a weak reference, so the pending post does not keep the
        // menu alive.
        floatingActionsMenu.expand();
        floatingActionsMenu.postDelayed(new CollapseMenuRunnable(floatingActionsMenu),
                TimeUnit.MILLISECONDS
                        .convert(2, TimeUnit.SECONDS));
    }

    private void initRecyclerView() {
        /* layout manager for our recycler view */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /* increase performance if you are sure that your items do not change the size of the items at runtime */
        recyclerView.setHasFixedSize(true);

        /* add a default item animator */
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //set our adapters to the RecyclerView (Headers, Items)
        ItemAdapter<CreditHeaderItem> headerAdapter = new ItemAdapter<>();
        ItemAdapter<CreditItem> itemAdapter = new ItemAdapter<>();
        // The header adapter comes first and the item adapter second. Nothing is ever added to
        // headerAdapter, so credit items start at global position 0.
        FastAdapter fastAdapter = FastAdapter.with(Arrays.asList(headerAdapter, itemAdapter));

        fastAdapter.addExtension(new ExpandableExtension<>());

        // CreditAdapter gives the decoration its header ids and header view holders;
        // withFastAdapter links it to the combined list.
        CreditAdapter stickyHeadersAdapter = new CreditAdapter();
        //connect the StickyHeadersAdapter
        stickyHeadersAdapter.withFastAdapter(fastAdapter);

        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(stickyHeadersAdapter);

        // Stable ids must be enabled before setAdapter below, because RecyclerView.Adapter refuses
        // the change once an observer is registered.
        fastAdapter.setHasStableIds(true);

        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(fastAdapter);

        final String[] languages = getResources().getStringArray(R.array.languages);
        final String[] contributors = getResources().getStringArray(R.array.contributors);
        // Entries 0 and 1 are skipped. contributors must have at least languages.length entries,
        // or contributors[i] throws. For example, 10 languages give 8 rows, from indexes 2 to 9.
        for (int i = 2; i < languages.length; i++) {
            itemAdapter.add(new CreditItem(0L, languages[i], contributors[i]));
        }

        fastAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The decoration caches header positions, so a full data change forces them to be
                // recalculated. Range inserts and removes do not trigger this.
                decoration.invalidateHeaders();
            }
        });
    }

    /**
     * A static nested class holds no implicit reference to the activity, so a delayed post cannot
     * keep a finished activity alive.
     */
    private static class CollapseMenuRunnable implements Runnable {

        private final WeakReference<FloatingActionsMenu> menuRef;

        CollapseMenuRunnable(FloatingActionsMenu menu) {
            menuRef = new WeakReference<>(menu);
        }

        @Override
        public void run() {
            final FloatingActionsMenu menu = menuRef.get();
            // The reference is null once the menu has been collected. If the user has already
            // collapsed the menu, run does nothing.
            if (menu != null && menu.isExpanded()) {
                menu.collapse();
            }
        }
    }
}
