/*
 * Adapts a LoadProvider to the untyped Function interface, so a collection conversion can call the
 * provider's convert on each element; apply passes its input through with no cast or check.
 */
package com.tools.screenshot.viewer;

import ab.utils.Function;

final class LoadProviderFunction implements Function {

    private final AdapterItemsLoader.LoadProvider provider;

    private LoadProviderFunction(AdapterItemsLoader.LoadProvider provider) {
        this.provider = provider;
    }

    static Function create(AdapterItemsLoader.LoadProvider provider) {
        return new LoadProviderFunction(provider);
    }

    @Override
    public Object apply(Object input) {
        return provider.convert(input);
    }
}
