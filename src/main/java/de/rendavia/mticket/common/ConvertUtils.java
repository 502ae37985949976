package de.rendavia.mticket.common;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ConvertUtils {
    public static final String TAG = ConvertUtils.class.getSimpleName();

    private static final byte[] HEX_CHAR_TABLE = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
    };

    /**
     * Hidden constructor.
     */
    private ConvertUtils() {
    }

    /**
     * Convert byte array to hex string value
     *
     * @param bytes byte array
     * @return hex string value
     */
    public static String convertByteArrayToHexString(byte[] bytes) {
        // Produces lower-case hex, unlike ByteUtils.bytesToHex, e.g. {0x0A, (byte) 0xFF} gives
        // "0aff".
        byte[] hexChars = new byte[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHAR_TABLE[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHAR_TABLE[v & 0x0F];
        }

        return new String(hexChars, StandardCharsets.UTF_8);
    }

    /**
     * Convert long timestamp to a string using the given format.
     *
     * @param timestamp   long timestamp
     * @param iso8601Base format string, applied with {@link String#format(Locale, String, Object...)}
     * @param numberOfISO number of format arguments to generate
     * @param locale      current locale
     * @return formatted string
     */
    public static String convertTimestampToString(long timestamp, String iso8601Base, int numberOfISO, Locale locale) {
        // Every format argument is the same Calendar. For "%tY-%tm-%td", pass numberOfISO = 3.
        // With fewer arguments than specifiers, String.format throws
        // MissingFormatArgumentException.
        Calendar calendar = convertTimestampToCalendar(timestamp);
        final Calendar[] objectTimestamps = new Calendar[numberOfISO];
        for (int i = 0; i < numberOfISO; i++) {
            objectTimestamps[i] = calendar;
        }
        return convertCalendarToString(locale, iso8601Base, objectTimestamps);
    }

    /**
     * Convert calendar to string
     *
     * @param locale          current locale
     * @param isoBase         iso base string depending locale
     * @param calendarObjects calendar object
     * @return string time based on given calendar
     */
    public static String convertCalendarToString(Locale locale, String isoBase, Calendar... calendarObjects) {
        return String.format(locale, isoBase, calendarObjects);
    }

    /**
     * Convert a specific date string to a timestamp.
     *
     * @param dateFormat date format
     * @param dateString date string
     * @return timestamp, 0 if exception was thrown
     */
    public static long convertStringToTimestamp(String dateFormat, String dateString) {
        try {
            // The English locale keeps month and day names independent of the device locale. The
            // default time zone applies.
            return new SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, which cannot be told apart from a real epoch timestamp.
            return 0;
        }
    }

    /**
     * Convert timestamp to calendar object
     *
     * @param timestamp current timestamp
     * @return calendar object for further calendar usage
     */
    public static Calendar convertTimestampToCalendar(long timestamp) {
        // The Calendar uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }
}
