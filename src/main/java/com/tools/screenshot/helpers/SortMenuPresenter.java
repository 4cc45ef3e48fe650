/*
 * Builds and tracks a sort menu with six choices: name, size and time, each ascending or
 * descending. inflate must run first; it stores the menu and titles each item, for example "Name
 * (Ascending)". setProvider must supply a ComparatorProvider before setChecked or
 * handleMenuItemClick do any work. The provider supplies only the ascending comparators, and the
 * descending ones are built by reversing them. handleMenuItemClick maps a tapped item to its
 * comparator, checks the item and logs an analytics event. setChecked does the reverse: it marks
 * the item that matches a comparator already in use. destroy drops the stored menu.
 */
package com.tools.screenshot.helpers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import timber.log.Timber;

public class SortMenuPresenter<T> {

    /**
     * Set by inflate and cleared by destroy. While it is null, setChecked only logs.
     */
    @Nullable private Menu menu;
    @Nullable private ComparatorProvider<T> comparatorProvider;

    private final Analytics analytics;

    public SortMenuPresenter(@NonNull Analytics analytics) {
        this.analytics = analytics;
    }

    public void setProvider(@Nullable ComparatorProvider<T> provider) {
        this.comparatorProvider = provider;
    }

    public void inflate(Context context, MenuInflater menuInflater, Menu menu) {
        // If any argument is null, this only logs, and the previously stored menu is kept.
        if (context == null || menuInflater == null || menu == null) {
            Timber.e("context or menu inflater or menu is null");
        } else {
            menuInflater.inflate(R.menu.sort, menu);
            this.menu = menu;

            //set names suffix
            String name = context.getString(R.string.name);
            String ascending = context.getString(R.string.ascending);
            String descending = context.getString(R.string.descending);
            String size = context.getString(R.string.size);
            String time = context.getString(R.string.time);

            // With name "Name" and ascending "Ascending", the pattern gives "Name (Ascending)",
            // formatted in the default locale.
            menu.findItem(R.id.name_asc).setTitle(String.format(Locale.getDefault(), "%s (%s)", name, ascending));
            menu.findItem(R.id.name_desc).setTitle(String.format(Locale.getDefault(), "%s (%s)", name, descending));
            menu.findItem(R.id.size_asc).setTitle(String.format(Locale.getDefault(), "%s (%s)", size, ascending));
            menu.findItem(R.id.size_desc).setTitle(String.format(Locale.getDefault(), "%s (%s)", size, descending));
            menu.findItem(R.id.time_asc).setTitle(String.format(Locale.getDefault(), "%s (%s)", time, ascending));
            menu.findItem(R.id.time_desc).setTitle(String.format(Locale.getDefault(), "%s (%s)", time, descending));
        }
    }

    /**
     * Matching relies on comparator equals. The descending comparators are rebuilt on each call
     * with Collections.reverseOrder, whose result equals another reverseOrder over an equal
     * comparator. If nothing matches, no item is checked.
     */
    public void setChecked(@Nullable Comparator<T> comparator) {
        // check all comparators
        if (comparator == null || menu == null || comparatorProvider == null) {
            Timber.e("comparator or menu or provider is null");
        } else {
            SubMenu sortMenu = menu.findItem(R.id.sort).getSubMenu();
            // The chain stops at the first match, so exactly one item is checked at most.
            if (sortBySizeDescending().equals(comparator)) {
                sortMenu.findItem(R.id.size_desc).setChecked(true);
            } else if (comparatorProvider.sortBySize().equals(comparator)) {
                sortMenu.findItem(R.id.size_asc).setChecked(true);
            } else if (comparatorProvider.sortByTime().equals(comparator)) {
                sortMenu.findItem(R.id.time_asc).setChecked(true);
            } else if (sortByTimeDescending().equals(comparator)) {
                sortMenu.findItem(R.id.time_desc).setChecked(true);
            } else if (sortByNameDescending().equals(comparator)) {
                sortMenu.findItem(R.id.name_desc).setChecked(true);
            } else if (comparatorProvider.sortByName().equals(comparator)) {
                sortMenu.findItem(R.id.name_asc).setChecked(true);
            }
        }
    }

    /**
     * Returns null when no provider is set or when the id is none of the six sort items; in that
     * case nothing is checked and nothing is logged.
     */
    @Nullable
    public Comparator<T> handleMenuItemClick(MenuItem menuItem) {
        Comparator<T> currentComparator = null;
        if (comparatorProvider == null) {
            Timber.e("provider is null");
        } else {
            final int id = menuItem.getItemId();
            if (id == R.id.name_asc) {
                menuItem.setChecked(true);
                // Every sort event is logged under the "image" category, whatever T is.
                analytics.logSortEvent("image", "sort_asc_by_name");
                currentComparator = comparatorProvider.sortByName();
            } else if (id == R.id.name_desc) {
                menuItem.setChecked(true);
                analytics.logSortEvent("image", "sort_desc_by_name");
                currentComparator = sortByNameDescending();
            } else if (id == R.id.size_asc) {
                menuItem.setChecked(true);
                analytics.logSortEvent("image", "sort_asc_by_size");
                currentComparator = comparatorProvider.sortBySize();
            } else if (id == R.id.size_desc) {
                menuItem.setChecked(true);
                analytics.logSortEvent("image", "sort_desc_by_size");
                currentComparator = sortBySizeDescending();
            } else if (id == R.id.time_asc) {
                menuItem.setChecked(true);
                analytics.logSortEvent("image", "sort_asc_by_time");
                currentComparator = comparatorProvider.sortByTime();
            } else if (id == R.id.time_desc) {
                menuItem.setChecked(true);
                analytics.logSortEvent("image", "sort_desc_by_time");
                currentComparator = sortByTimeDescending();
            }
        }
        return currentComparator;
    }

    /**
     * Only the menu is dropped; the provider stays set. setChecked then logs until inflate is
     * called again.
     */
    public void destroy() {
        if (menu != null) {
            menu = null;
        }
    }

    /**
     * These helpers dereference comparatorProvider without a check. They are called only after the
     * public methods have confirmed that it is non-null.
     */
    private Comparator<T> sortByNameDescending() {
        return Collections.reverseOrder(comparatorProvider.sortByName());
    }

    private Comparator<T> sortBySizeDescending() {
        return Collections.reverseOrder(comparatorProvider.sortBySize());
    }

    private Comparator<T> sortByTimeDescending() {
        return Collections.reverseOrder(comparatorProvider.sortByTime());
    }

    /**
     * Supplies the ascending comparators; the presenter derives each descending order by reversing
     * one of them.
     */
    public interface ComparatorProvider<T> {
        Comparator<T> sortByName();
        Comparator<T> sortBySize();
        Comparator<T> sortByTime();
    }
}
