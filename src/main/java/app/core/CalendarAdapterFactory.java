/*
 * Gson type-adapter factory that hands out one shared calendar adapter for exactly Calendar or
 * GregorianCalendar. It returns null for every other type, so Gson moves on to its other
 * factories.
 */
package app.core;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final Class calendarClass;
    public final Class gregorianClass;

    public CalendarAdapterFactory(BuiltinAdapters.CalendarAdapter adapterTest) {
        this.calendarClass = Calendar.class;
        this.gregorianClass = GregorianCalendar.class;
        this.adapter = adapterTest;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // The raw types are compared by identity, so a Calendar subclass other than
        // GregorianCalendar gets null rather than the adapter.
        return rawType != this.calendarClass && rawType != this.gregorianClass ? null : this.adapter;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Factory[type=");
        unnamed.ClassNames.appendName(this.calendarClass, sb, "+");
        unnamed.ClassNames.appendName(this.gregorianClass, sb, ",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
