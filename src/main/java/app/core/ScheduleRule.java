/*
 * Builds active JourneyFilterPushAbo subscriptions from an id, a weekday selection and an optional
 * time window, and turns a stored weekday mask string back into flags. TimeWindow keeps "HH:MM"
 * times with 24:00 stored as 23:59, derives start and end MyCalendar values from them, and prints
 * 24:00 again in toString.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.MyCalendar;

import java.util.ArrayList;

public final class ScheduleRule {
    public static final boolean[] ALL_WEEKDAYS = {true, true, true, true, true, true, true};
    public String weekdayMask = null;
    public final ArrayList timeWindows = new ArrayList();

    /**
     * Without a time window the subscription gets no start or end, and its status is set to ACTIVE
     * in every case.
     */
    public static JourneyFilterPushAbo create(@NonNull String str, @NonNull boolean[] zArr, @Nullable TimeWindow timeWindow) {
        JourneyFilterPushAbo journeyFilterPushAbo = new JourneyFilterPushAbo();
        journeyFilterPushAbo.id = str;
        journeyFilterPushAbo.setSelectedWeekdays(zArr);
        journeyFilterPushAbo.setStatus(PushAbo.PushAboStatus.ACTIVE);
        if (timeWindow != null) {
            journeyFilterPushAbo.start = timeWindow.toStartCalendar();
            journeyFilterPushAbo.end = timeWindow.toEndCalendar();
        }
        return journeyFilterPushAbo;
    }

    /**
     * Each mask char maps to true only if it is '1', so "1111100" gives five true values then two
     * false. The array is 7 long: a shorter mask leaves the rest false, a longer one throws
     * ArrayIndexOutOfBoundsException, and a null mask returns null.
     */
    @Nullable
    public final boolean[] getSelectedWeekdays() {
        String str = this.weekdayMask;
        if (str == null) {
            return null;
        }
        boolean[] zArr = new boolean[7];
        for (int i = 0; i < this.weekdayMask.length(); i++) {
            zArr[i] = this.weekdayMask.charAt(i) == '1';
        }
        return zArr;
    }

    public static final class TimeWindow {
        public final String startTime;
        public final String endTime;

        /**
         * A time given as "24:00" is kept as "23:59", so a window given with 23:59 prints and
         * compares the same as one given with 24:00.
         */
        public TimeWindow(@NonNull String str, @NonNull String str2) {
            this.startTime = str.equals("24:00") ? "23:59" : str;
            this.endTime = str2.equals("24:00") ? "23:59" : str2;
        }

        public final MyCalendar toStartCalendar() {
            // Removing the colon turns "07:30" into 730; text that isn't all digits once the colon
            // is gone throws NumberFormatException.
            MyCalendar myCalendar = new MyCalendar(0, Integer.parseInt(this.startTime.replace(":", "")));
            if (this.startTime.equals("23:59")) {
                myCalendar.set(13, 59);
            }
            return myCalendar;
        }

        public final MyCalendar toEndCalendar() {
            int iParseInt = Integer.parseInt(this.startTime.replace(":", ""));
            int iParseInt2 = Integer.parseInt(this.endTime.replace(":", ""));
            // An end before the start lies on the next day.
            MyCalendar myCalendar = new MyCalendar(iParseInt > iParseInt2 ? 1 : 0, iParseInt2);
            if (this.endTime.equals("23:59")) {
                myCalendar.set(13, 59);
            }
            return myCalendar;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == null || TimeWindow.class != obj.getClass()) {
                return false;
            }
            // Compares the printed form, so two windows differ only if their normalized start or
            // end text differs.
            return toString().equals(obj.toString());
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            String str = this.startTime;
            if (str.equals("23:59")) {
                str = "24:00";
            }
            sb.append(str);
            sb.append(";");
            String str2 = this.endTime;
            if (str2.equals("23:59")) {
                str2 = "24:00";
            }
            sb.append(str2);
            return sb.toString();
        }
    }
}
