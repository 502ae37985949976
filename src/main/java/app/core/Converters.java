/*
 * Room type converters that turn push subscription statuses, string lists and seven-day flag
 * arrays into single strings and back; each pair maps null to null.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import java.util.Arrays;
import java.util.List;

public final class Converters {
    @TypeConverter
    public static PushAbo.PushAboStatus statusFromString(@Nullable String string) {
        // valueOf needs the exact constant name that statusToString writes, and throws
        // IllegalArgumentException for any other text.
        return string == null ? null : PushAbo.PushAboStatus.valueOf(string);
    }

    @TypeConverter
    public static String statusToString(@Nullable PushAbo.PushAboStatus status) {
        return status == null ? null : status.name();
    }

    @TypeConverter
    public static List<String> stringListFromString(@Nullable String string) {
        // Splits on semicolons into a fixed-size list; split drops trailing empty entries, so
        // "a;b;" gives [a, b].
        return string == null ? null : Arrays.asList(string.split(";"));
    }

    @TypeConverter
    public static String stringListToString(@Nullable List<String> strings) {
        return strings == null ? null : TextUtils.join(";", strings);
    }

    @TypeConverter
    public static boolean[] weekdaysFromString(@Nullable String string) {
        if (string == null)
            return null;

        boolean[] weekdays = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // Only the first seven characters are read, so the string must have at least seven;
            // "1100000" gives true for the first two days only.
            weekdays[i] = string.charAt(i) == '1';
        }

        return weekdays;
    }

    @TypeConverter
    public static String weekdaysToString(@Nullable boolean[] weekdays) {
        if (weekdays == null)
            return null;

        StringBuilder builder = new StringBuilder();
        for (boolean b : weekdays) {
            if (b) {
                builder.append("1");
            } else {
                builder.append("0");
            }
        }

        return builder.toString();
    }
}
