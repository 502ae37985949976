/*
 * Holds two helpers: one picks a scale factor from a source size and a target size, the other
 * sends a status to a callback as either a result or an exception.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.google.android.gms.common.api.Status;

public final class ScaleResultUtils {
    public static double computeScale(@Px int i, @Px int i2, @Px int i3, @Px int i4, int i5) {
        int i6;
        double d = (double) i3 / i;
        double d2 = (double) i4 / i2;
        // Mode 1 takes the larger ratio and mode 2 the smaller one. Example: 100x50 into 200x200
        // gives ratios 2.0 and 4.0, so mode 1 yields 4.0 and mode 2 yields 2.0. Any other non-zero
        // mode throws NoWhenBranchException.
        if (i5 != 0) {
            i6 = i5 - 1;
            if (i6 != 0) {
                if (i6 != 1) {
                    throw new NoWhenBranchException();
                }
                d = Math.min(d, d2);
                return d;
            }
        } else {
            throw null;
        }
        d = Math.max(d, d2);
        return d;
    }

    public static void deliverResult(@NonNull Status status, @Nullable Object obj, @NonNull Callback callback) {
        // A b value of zero or less delivers obj as the result. Any higher value is turned into an
        // exception through StatusMapper.
        if (status.b <= 0) {
            callback.setResult(obj);
        } else {
            callback.setException(StatusMapper.toException(status));
        }
    }
}
