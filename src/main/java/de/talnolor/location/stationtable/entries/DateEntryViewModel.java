/*
 * Holds a JourneyDate together with its display text and accessibility description. The formatter
 * computes both once in the constructor and they are never recomputed, so a different date needs a
 * new instance.
 */
package de.talnolor.location.stationtable.entries;

import android.support.annotation.NonNull;

import de.talnolor.data.JourneyDate;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class DateEntryViewModel {
    private final JourneyDate date;
    private final CharSequence dateText;
    private final String dateContentDescription;

    public DateEntryViewModel(@NonNull DateEntryFormatter formatter, @NonNull JourneyDate date) {
        this.date = date;
        dateText = formatter.formatDate(date);
        dateContentDescription = formatter.formatDateContentDescription(date);
    }

    public CharSequence getDateText() {
        return dateText;
    }

    public String getDateContentDescription() {
        return dateContentDescription;
    }

    public JourneyDate getDate() {
        return date;
    }
}
