/*
 * Represents one calendar month, normalized to its first day, as a value that can be compared,
 * hashed and sent through a Parcel. Both factories build a Calendar with CalendarUtils.newCalendar
 * and pass it to the constructor, which pins the day to 1 and derives year, month, month length
 * and start instant once. Equality and hashing use only year and month, while ordering uses the
 * stored instant. Parceling carries only year and month and rebuilds the month through
 * ofYearMonth.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.utils.CalendarUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarMonth implements Comparable<CalendarMonth>, Parcelable {

    public static final Parcelable.Creator<CalendarMonth> CREATOR = new CalendarMonthCreator();

    @Nullable
    public String cachedTitle;

    @NonNull
    public final Calendar calendar;
    public final int daysInMonth;
    public final int daysPerWeek;
    public final int month;
    public final long timeInMillis;
    public final int year;

    public CalendarMonth(@NonNull Calendar calendar) {
        // Day 1 is also written into the caller's Calendar. Calendar resolves set calls lazily,
        // and the day is forced before any field is read. So a current day of 31 with the month
        // set to February still gives February 1 and does not roll into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar copyOf = CalendarUtils.copyOf(calendar);
        this.calendar = copyOf;
        this.month = copyOf.get(Calendar.MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
        this.daysPerWeek = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
        // Length of this particular month, for example 29 for February 2024 and 30 for April.
        this.daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Instant of the first day; the time of day comes from the incoming calendar.
        this.timeInMillis = this.calendar.getTimeInMillis();
    }

    @NonNull
    public static CalendarMonth ofYearMonth(int year, int month) {
        Calendar newCalendar = CalendarUtils.newCalendar(null);
        newCalendar.set(Calendar.YEAR, year);
        // Uses Calendar.MONTH numbering, so 0 is January.
        newCalendar.set(Calendar.MONTH, month);
        return new CalendarMonth(newCalendar);
    }

    @NonNull
    public static CalendarMonth ofTimeInMillis(long millis) {
        Calendar newCalendar = CalendarUtils.newCalendar(null);
        newCalendar.setTimeInMillis(millis);
        return new CalendarMonth(newCalendar);
    }

    @NonNull
    public String getFormattedTitle() {
        if (this.cachedTitle == null) {
            // Computed on the first call and cached, so a later change of the default locale does
            // not refresh it.
            this.cachedTitle = CalendarUtils.dateFormat("", Locale.getDefault()).format(new Date(this.calendar.getTimeInMillis()));
        }
        return this.cachedTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth calendarMonth = (CalendarMonth) obj;
        // Time of day is ignored, so months built from different instants in the same month are
        // equal; hashCode uses the same two fields.
        return this.month == calendarMonth.month && this.year == calendarMonth.year;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.month), Integer.valueOf(this.year)});
    }

    @Override
    public int compareTo(@NonNull CalendarMonth calendarMonth) {
        // Compares full instants, including time of day, not just year and month.
        return this.calendar.compareTo(calendarMonth.calendar);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
    }

    public static final class CalendarMonthCreator implements Parcelable.Creator<CalendarMonth> {
        @Override
        @NonNull
        public CalendarMonth createFromParcel(@NonNull Parcel parcel) {
            // Arguments are evaluated left to right, so year is read before month, matching
            // writeToParcel; time of day and cachedTitle are not restored.
            return CalendarMonth.ofYearMonth(parcel.readInt(), parcel.readInt());
        }

        @Override
        @NonNull
        public CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    }
}
