package ab.utils;

import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Builds a single-choice sort menu from a list of SortOptions and maps a chosen menu item back to
 * its option. Options are set first. createSortMenu then adds one item per option, using the
 * option's list index as the item id, and onOptionsItemSelected relies on that same mapping.
 */
public class SortMenuPresenter<T>
{
    private final List<SortOption<T>> options;

    private int selectedIndex;

    public SortMenuPresenter()
    {
        this.selectedIndex = 0;
        this.options = new ArrayList<>();
    }

    public void setOptions(List<SortOption<T>> options)
    {
        if (CollectionUtils.isEmpty(options))
        {
            throw new IllegalArgumentException("Must provide some options");
        }

        this.options.clear();
        this.options.addAll(options);
    }

    public void setSelected(int index)
    {
        this.selectedIndex = index;
    }

    public void createSortMenu(Menu menu)
    {
        int id = 0;
        for (SortOption<T> option : this.options)
        {
            // The item id equals the list index and the order is index + 1, all in group 1.
            menu.add(1, id, id + 1, option.title).setCheckable(true);
            id++;
        }

        // The group is exclusive and checkable, so checking one item unchecks the others.
        menu.setGroupCheckable(1, true, true);
        // selectedIndex must be an index into the current options, because the found item is
        // checked without a null check.
        MenuItem item = menu.findItem(this.selectedIndex);
        item.setChecked(true);
    }

    @Nullable
    public SortOption<T> onOptionsItemSelected(MenuItem item)
    {
        final SortOption<T> selected;

        // Ids at or beyond the option count are not sort items, so they return null and leave the
        // item unchecked.
        if (item.getItemId() < this.options.size())
        {
            selected = this.options.get(item.getItemId());

            item.setChecked(true);
        }
        else
        {
            selected = null;
        }

        return selected;
    }

    public static class SortOption<T>
    {
        private final String title;
        private final Comparator<T> comparator;

        public SortOption(String title, Comparator<T> comparator)
        {
            this.title = title;
            this.comparator = comparator;
        }

        public Comparator<T> getComparator()
        {
            return comparator;
        }
    }
}
