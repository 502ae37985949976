package de.rendavia.mticket.model.storage;

import androidx.annotation.Nullable;

import de.rendavia.mticket.common.LogCat;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Class to store an item in the storage
 */
public class StorageItem {

    /**
     * Both patterns are identical, so a string written by setUpdatedAt or the long constructor can
     * be parsed back by getUpdatedAt.
     */
    private static final String DATE_FORMAT_INPUT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    private static final String DATE_FORMAT_OUTPUT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("updatedAt")
    private String updatedAt;

    public StorageItem() {
    }

    /**
     * Constructor for a {@code StorageItem} with additionally an updatedAt Value.
     *
     * @param key value key
     * @param value value value
     * @param updatedAt epoch milliseconds of updatedAt
     */
    public StorageItem(String key, String value, long updatedAt) {
        this.key = key;
        this.value = value;
        // Formatted in the default time zone with its offset. For example, 0 on a UTC device
        // yields 1970-01-01T00:00:00 followed by the zero offset.
        this.updatedAt = parseDateToDateString(new Date(updatedAt));
    }

    /**
     * Constructor for a {@code StorageItem} with additionally an updatedAt Value.
     *
     * @param key value key
     * @param value value value
     * @param updatedAt value of updatedAt
     */
    public StorageItem(String key, String value, String updatedAt) {
        this.key = key;
        this.value = value;
        this.updatedAt = updatedAt;
    }

    /**
     * Constructor for a {@code StorageItem} with only the key and value.
     *
     * @param key value key
     * @param value value value
     */
    public StorageItem(String key, String value) {
        // updatedAt stays null here, and getUpdatedAt then returns null.
        this.key = key;
        this.value = value;
    }

    /**
     * Returns null for unparsable or null input. Both failures are only logged and never thrown.
     */
    private static Date parseDateStringToDate(String dateString) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        DateFormat formatter = new SimpleDateFormat(DATE_FORMAT_INPUT_PATTERN, Locale.GERMAN);
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            LogCat.e("StorageItem", e.getMessage());
        } catch (NullPointerException e) {
            LogCat.e("StorageItem", "does not have a date");
        }

        return null;
    }

    private static String parseDateToDateString(Date date) {
        DateFormat formatter = new SimpleDateFormat(DATE_FORMAT_OUTPUT_PATTERN, Locale.GERMAN);

        return formatter.format(date);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StorageItem that = (StorageItem) o;
        // Compares the raw updatedAt string, so the same instant written with different offsets
        // counts as unequal.
        return Objects.equals(key, that.key) && Objects.equals(value, that.value) && Objects.equals(updatedAt, that.updatedAt);
    }

    /**
     * Get Key of the {@code StorageItem}.
     *
     * @return key of the item
     */
    public String getKey() {
        return key;
    }

    /**
     * Get updatedAt of the {@code StorageItem}.
     *
     * @return updatedAt of the StorageItem
     */
    @Nullable
    public Date getUpdatedAt() {
        return parseDateStringToDate(updatedAt);
    }

    /**
     * Get value of the {@code StorageItem}.
     *
     * @return value of the storage item
     */
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value, updatedAt);
    }

    /**
     * Set key of the {@code StorageItem}.
     *
     * @param key key of the item
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Set updatedAt of the storage item.
     *
     * @param updatedAt of the item
     */
    public void setUpdatedAt(Date updatedAt) {
        // updatedAt must not be null, since formatting a null Date throws NullPointerException.
        this.updatedAt = parseDateToDateString(updatedAt);
    }

    /**
     * Set value of the {@code StorageItem}.
     *
     * @param value value of the storage item
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "StorageValue{" + "key='" + key + '\'' + ", value='" + value + '\'' + ", updatedAt='" + updatedAt
                + '\'' + '}';
    }

}
