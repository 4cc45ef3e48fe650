/*
 * Formats a time span as a clock string or as a short "1h 2m 5s" style text. Both paths first
 * split the span into whole hours, minutes and seconds.
 */
package com.tools.screenshot.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    public static String formatDuration(long timeMillis, TimeUnit timeUnit) {
        Duration duration = Duration.fromDuration(timeMillis, timeUnit);
        return duration.toString();
    }

    public static String getReadableDuration(long timeMillis, TimeUnit timeUnit) {
        Duration duration = Duration.fromDuration(timeMillis, timeUnit);
        return duration.toReadableString();
    }

    private TimeUtils() {
    }

    private static class Duration {

        long hours, minutes, seconds;

        static Duration fromDuration(long timeMillis, TimeUnit timeUnit) {
            Duration duration = new Duration();
            // The conversion truncates, so 1999 ms becomes 1 s. The name `timeMillis`
            // notwithstanding, the value is read in `timeUnit`.
            long seconds = TimeUnit.SECONDS.convert(timeMillis, timeUnit);
            // For 3725 s: hours = 1, minutes = 125 / 60 = 2, seconds = 5.
            duration.hours = seconds / 3600;
            duration.minutes = seconds % 3600 / 60;
            duration.seconds = seconds % 60;
            return duration;
        }

        /**
         * Zero parts are left out, so 3725 s gives "1h 2m 5s" and a zero span gives an empty
         * string.
         */
        String toReadableString() {
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(hours).append("h");
                builder.append(' ');
            }
            if (minutes > 0) {
                builder.append(minutes).append("m");
                builder.append(' ');
            }
            if (seconds > 0) {
                builder.append(seconds).append("s");
            }
            return builder.toString();
        }

        @Override
        public String toString() {
            // Hours appear only when non-zero: 3725 s gives "01:02:05", while 65 s gives "01:05".
            if (hours > 0) {
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
        }
    }
}
