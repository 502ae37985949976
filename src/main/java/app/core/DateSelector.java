/*
 * Declares a parcelable date-selection model of type S. It builds a text input view that reports
 * edits through a SelectionChangeListener, and formats the current selection as a display string
 * and an accessibility description. The selection is exposed as selected days, selected ranges or
 * a single nullable value.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import java.util.ArrayList;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface DateSelector<S> extends Parcelable {
    @NonNull
    View createTextInputView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @NonNull com.google.android.material.datepicker.a constraints, @NonNull SelectionChangeListener listener);

    @StyleRes
    int getDefaultThemeResId(Context context);

    @NonNull
    String getDateString(@NonNull Context context);

    // May return null, as the annotation allows, so callers must check before unboxing.
    @Nullable
    Long getSelection();

    @NonNull
    ArrayList getSelectedDays();

    @NonNull
    ArrayList getSelectedRanges();

    @NonNull
    String getSelectionContentDescription(Context context);

    // Tells callers whether the current selection is finished, separately from whether any value
    // is set.
    boolean isSelectionComplete();

    void setSelection(long selection);
}
