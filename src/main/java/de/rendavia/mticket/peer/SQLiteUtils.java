package de.rendavia.mticket.peer;

import android.database.Cursor;

import app.core.StringConcat;

/**
 * Some utility functions for building SQLite calls
 */
public class SQLiteUtils {

    public static void dumpCursor(String label, Cursor cr) {
    }

    /**
     * Concatenate two WHERE clauses (expressed as a String, not including the word WHERE)
     */
    public static String concatenateWhere(String where1, String where2) {
        if (where1 == null) {
            return where2;
        } else if (where2 == null) {
            return where1;
        } else {
            // The parentheses keep an OR inside one clause from spanning the AND. For example,
            // "a=1 OR b=2" and "c=3" give "(a=1 OR b=2) AND (c=3)".
            return StringConcat.concat("(", where1, ") AND (", where2, ")");
        }
    }

    public static StringBuilder appendPlaceholderList(StringBuilder sb, int placeholderCount) {
        // A count of 3 appends "?,?,?".
        for (int x = 0; x < placeholderCount; ++x) {
            sb.append("?,");
        }

        // Remove extra ','
        sb.setLength(sb.length() - 1);

        return sb;
    }
    
    public static int getType(Cursor cr, int columnIndex) {
        return cr.getType(columnIndex);
    }
}
