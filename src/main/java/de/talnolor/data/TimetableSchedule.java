/*
 * Describes a timetable by its day range, operation-day text and a string of day flags. The nested
 * helper counts, per weekday, how many flagged days from today onwards the flags contain.
 */
package de.talnolor.data;

public interface TimetableSchedule {

    String getOperationDaysText();

    String getSelectableWeekdaysBitfield();

    int[] getCountAtWeekdays();

    MyCalendar getTimetableBegin();

    MyCalendar getTimetableEnd();

    MyCalendar getAboStartDate();

    final class WeekdayCounts {

        /**
         * Returns seven counts, all zero when either the flags or the begin date is missing.
         * Character n of the flags stands for day n after begin. Example: begin day 14, today day
         * 17 and flags "1111111" count only offsets 3 to 6, so result is [0,0,0,1,1,1,1].
         */
        public static int[] computeCountAtWeekdays(TimetableSchedule schedule) {
            String bitfield = schedule.getSelectableWeekdaysBitfield();
            MyCalendar begin = schedule.getTimetableBegin();
            Integer startDay = (begin != null) ? begin.getDaysInt() : null;

            int[] result = new int[]{0, 0, 0, 0, 0, 0, 0};

            if (bitfield != null && startDay != null) {
                int endDay = new MyCalendar().getDaysInt();

                // Walks the flags in blocks of seven. The inner bound stops a last, shorter block
                // at the string's end.
                for (int i = 0; i < bitfield.length(); i += 7) {
                    for (int j = 0; j < 7 && j + i < bitfield.length(); j++) {
                        // Shifts by begin's weekday offset and wraps once, so a begin with day % 7
                        // == 5 maps j = 3 to slot 1.
                        int index = (startDay % 7) + j;
                        if (index >= 7) {
                            index -= 7;
                        }

                        // only days from today onwards are counted
                        if (bitfield.charAt(i + j) == '1' && ((i + j) >= (endDay - startDay))) {
                            result[index]++;
                        }
                    }
                }
            }

            return result;
        }

    }

}
