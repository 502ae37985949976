/*
 * List item for a date header in a station table overview. Both display strings are formatted
 * once, in the constructor, with the NORMAL and DESCRIPTION types, and the item supplies the
 * layout that shows them.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.MyCalendar;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.extension.DateFormatType;

public final class DateOverviewItem implements LayoutIdProvider {
    public final MyCalendar date;
    public final String descriptionDate;
    public final String niceDate;

    public DateOverviewItem(@NonNull Context context, @NonNull MyCalendar date) {
        this.date = date;
        // Both calls pass false for the same flag and differ only in format type, so the two
        // strings describe the same date.
        this.niceDate = StringUtils.getNiceDate(context, date, false, DateFormatType.NORMAL);
        this.descriptionDate = StringUtils.getNiceDate(context, date, false, DateFormatType.DESCRIPTION);
    }

    @Override // app.core.LayoutIdProvider
    public final int getLayoutId() {
        return R.layout.haf_view_stationtable_overview_date;
    }
}
