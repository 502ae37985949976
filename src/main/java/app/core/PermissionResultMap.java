/*
 * Maps permission names to grant results and answers whether one permission or all of them were
 * granted.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

import unnamed.InitialsFormatter;

public final class PermissionResultMap extends HashMap<String, Boolean> {
    public PermissionResultMap(int capacity) {
        super(capacity);
    }

    public PermissionResultMap(Map<String, Boolean> results) {
        super(results);
    }

    /**
     * True only for a non-empty map whose values are all true, so an empty map returns false. Once
     * one permission is denied, the result stays false for the rest of the loop.
     */
    public final boolean allGranted() {
        boolean granted = !isEmpty();
        for (String permission : keySet()) {
            if (granted && isGranted(permission)) {
                granted = true;
            } else {
                granted = false;
            }
        }
        return granted;
    }

    /**
     * Absent keys and false values both count as denied. A key mapped to null throws
     * NullPointerException on unboxing.
     */
    public final boolean isGranted(String permission) {
        if (containsKey(permission) && get(permission).booleanValue()) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        String text;
        if (isEmpty()) {
            text = "<PermissionCheckResultMap; EMPTY";
        } else {
            text = "<PermissionCheckResultMap; ";
            for (String key : keySet()) {
                // Each entry is appended as "key: value; " in HashMap iteration order, which is
                // unspecified.
                text = text + key + ": " + String.valueOf(get(key)) + "; ";
            }
        }
        return InitialsFormatter.concat(text, ">");
    }
}
