/*
 * Parses strings into `Integer` or `Boolean`, falling back to a caller-supplied default. Both
 * public methods delegate to a shared `Parser` base whose `parse` handles empty input and number
 * format errors. The subclasses supply only the conversion step.
 */
package com.tools.screenshot.utils;

import ab.utils.StringUtils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import timber.log.Timber;

public class ParseUtils {

    private static final IntParser intParser = new IntParser();
    private static final BoolParser boolParser = new BoolParser();

    public static Integer parseInt(@NonNull String s, @Nullable Integer defaultValue) {
        return intParser.parse(s, defaultValue);
    }

    /**
     * `Boolean.parseBoolean` never throws, so any non-empty string other than "true" in any case,
     * such as "yes", gives false rather than the default.
     */
    public static Boolean parseBoolean(String s, boolean defaultValue) {
        return boolParser.parse(s, defaultValue);
    }

    private static abstract class Parser<T> {

        /**
         * Strings that `StringUtils.isEmpty` reports as empty return the default unparsed. A
         * `NumberFormatException` is logged and also returns the default: "42" gives 42, while
         * "4x" gives `defaultValue`.
         */
        T parse(String s, T defaultValue) {
            if (!StringUtils.isEmpty(s)) {
                try {
                    defaultValue = parseValue(s);
                } catch (NumberFormatException e) {
                    Timber.e(e, "failed to parse string=%s", s);
                }
            }
            return defaultValue;
        }

        protected abstract T parseValue(String s);
    }

    private static class IntParser extends Parser<Integer> {

        @Override
        protected Integer parseValue(String s) {
            return toInt(s);
        }

        protected Integer toInt(String s) {
            return Integer.parseInt(s);
        }
    }

    private static class BoolParser extends Parser<Boolean> {

        @Override
        protected Boolean parseValue(String s) {
            return toBool(s);
        }

        protected Boolean toBool(String s) {
            return Boolean.parseBoolean(s);
        }
    }
}
