/*
 * Defines equality for journey handles. Two handles are equal only if they have the exact same
 * runtime class, equal data strings and reference dates on the same day, with null matching only
 * null. The source and the reference stop are not compared. hashCode combines the same two values
 * so equal handles hash alike. Subclasses supply the data and may override the reference date,
 * which defaults to null.
 */
package de.talnolor.data;

public abstract class JourneyHandle {
    public abstract JourneySource getSource();

    public abstract String getData();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JourneyHandle journeyHandle = (JourneyHandle) obj;
        String data = getData();
        // Null-safe comparison: a null data string matches only another null.
        if (data == null ? journeyHandle.getData() != null : !data.equals(journeyHandle.getData())) {
            return false;
        }
        // Reference dates are compared only through getDaysInt, so two dates with the same day
        // value count as equal whatever else differs.
        MyCalendar referenceDate = getReferenceDate();
        if (referenceDate == null) {
            if (journeyHandle.getReferenceDate() != null) {
                return false;
            }
        } else if (journeyHandle.getReferenceDate() == null || referenceDate.getDaysInt() != journeyHandle.getReferenceDate().getDaysInt()) {
            return false;
        }
        return true;
    }

    public Stop getReferenceStop() {
        return null;
    }

    public MyCalendar getReferenceDate() {
        return null;
    }

    @Override
    public final int hashCode() {
        String data = getData();
        int hashCode = data != null ? data.hashCode() : 0;
        MyCalendar referenceDate = getReferenceDate();
        // Uses the same values equals compares. Example: null data and no reference date give 0 *
        // 31 + 0 = 0.
        return (hashCode * 31) + (referenceDate != null ? referenceDate.getDaysInt() : 0);
    }

    public String toString() {
        // Returns null whenever getData does.
        return getData();
    }

    public enum JourneySource {
        HCI,
        KERNEL,
        UNKNOWN
    }
}
