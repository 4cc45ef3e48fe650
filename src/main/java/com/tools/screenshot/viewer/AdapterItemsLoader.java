/*
 * Loads a provider's list on a background thread and converts each element into a list item with
 * the provider's own convert method, wrapped as a Function by LoadProviderFunction.
 * ResultCachingLoader keeps the last delivered list.
 */
package com.tools.screenshot.viewer;

import ab.utils.CollectionUtils;

import android.content.Context;

import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdapterItemsLoader<T> extends ResultCachingLoader<List<IItem>> {

    private final LoadProvider<T> provider;

    public AdapterItemsLoader(Context context, LoadProvider<T> provider) {
        super(context);
        this.provider = provider;
    }

    @Override
    public List<IItem> loadInBackground() {
        List<T> items = provider.load();
        Collection<IItem> result = CollectionUtils.convert(items, LoadProviderFunction.create(provider));
        // CollectionUtils.convert returns a Collection, so it is copied into an ArrayList to match
        // the loader's List result type.
        return new ArrayList<>(result);
    }

    public interface LoadProvider<T> {
        List<T> load();

        IItem convert(T input);
    }
}
