/*
 * Models one selectable option: a key used for submission, a display value, an optional extra
 * input described by Field, a semester type id, and the text typed into that input. Choices come
 * from JSON through fromJson, which requires key and value and defaults the rest, or from DTOs
 * through the shared Gson instance in fromChoiceDtoList. After selection, setSelectedFieldValue
 * stores the typed text, and toUserString and toValueString combine it with the value or the key.
 */
package de.rendavia.mticket.view.viewtypes.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mobileservice.core.model.ChoiceDto;
import de.rendavia.mticket.common.GsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

public class Choice {

    /**
     * Submission identifier; toValueString starts with it.
     */
    private final String key;
    /**
     * Display text; toUserString starts with it.
     */
    private final String value;
    /**
     * 0 when absent from JSON or when built with the shorter constructors.
     */
    private final int semester_type_id;
    /**
     * Null for choices built with the one- or two-argument constructors; fromJson always creates
     * one, even when every part is empty.
     */
    private final Field mField;

    /**
     * @see Choice#getSelectedFieldValue()
     */
    private String mSelectedFieldValue;

    /**
     * An internal hint for what delimeter is used
     */
    public static final String DELIMETER = "|";
    /**
     * JSON member names read by fromJson; only key and value are mandatory.
     */
    public static final String KEY_KEY = "key";
    public static final String KEY_VALUE = "value";
    public static final String KEY_HINT = "field2_hint";
    public static final String KEY_LABEL = "field2_label";
    public static final String KEY_LEN = "field2_length";
    public static final String KEY_PATTERN = "field2_pattern";
    public static final String KEY_SEMESTER = "semester_type_id";

    /**
     * Key and display value are the same string, with no field and semester 0.
     */
    public Choice(String keyAndValue) {
        this(keyAndValue, keyAndValue);
    }

    public Choice(String key, String value) {
        this(key, value, null, 0);
    }

    public Choice(String key, String value, Field field, int semester_type_id) {
        this.key = key;
        this.value = value;
        mField = field;
        this.semester_type_id = semester_type_id;
    }

    public int getSemesterTypeId() {
        return semester_type_id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * True only when a field exists and its label is non-blank after trimming; a Field from
     * fromJson without a label counts as no field.
     */
    public boolean hasField() {
        return mField != null && Field.labelOf(mField) != null;
    }

    @Nullable
    public Field getField() {
        return mField;
    }

    /**
     * Each DTO is turned into a JSON tree and bound to Choice by the shared Gson instance; the
     * result keeps DTO order, one choice per DTO.
     */
    public static List<Choice> fromChoiceDtoList(final List<ChoiceDto> choiceDtos) {
        List<Choice> choices = new ArrayList<Choice>();

        for (ChoiceDto choiceDto : choiceDtos) {
            Choice choice = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJsonTree(choiceDto), Choice.class);
            choices.add(choice);
        }

        return choices;
    }

    public static Choice fromJson(@NonNull final JsonElement element) {
        // Throws IllegalStateException if the element is not an object; JsonParseException when
        // GsonUtils.isNull reports the key or value element as null.
        final JsonObject object = element.getAsJsonObject();

        final JsonElement keyElement = object.get(KEY_KEY);
        if (GsonUtils.isNull(keyElement)) {
            throw new JsonParseException("missing key");
        }
        final String key = keyElement.getAsString();

        final JsonElement valueElement = object.get(KEY_VALUE);
        if (GsonUtils.isNull(valueElement)) {
            throw new JsonParseException("missing value");
        }
        final String value = valueElement.getAsString();

        // Optional members default to 0 for numbers and null for strings; a present length or
        // semester must be readable as an int.
        final JsonElement lenElement = object.get(KEY_LEN);
        int len = 0;
        if (!GsonUtils.isNull(lenElement)) {
            len = lenElement.getAsInt();
        }

        final JsonElement labelElement = object.get(KEY_LABEL);
        String label = null;
        if (!GsonUtils.isNull(labelElement)) {
            label = labelElement.getAsString();
        }

        final JsonElement hintElement = object.get(KEY_HINT);
        String hint = null;
        if (!GsonUtils.isNull(hintElement)) {
            hint = hintElement.getAsString();
        }

        final JsonElement patternElement = object.get(KEY_PATTERN);
        String pattern = null;
        if (!GsonUtils.isNull(patternElement)) {
            pattern = patternElement.getAsString();
        }

        final JsonElement semesterElement = object.get(KEY_SEMESTER);
        int semester = 0;
        if (!GsonUtils.isNull(semesterElement)) {
            semester = semesterElement.getAsInt();
        }

        // Built even when all optional parts are absent; blank strings become null inside Field.
        final Field field = new Field(len, label, hint, pattern);
        return new Choice(key, value, field, semester);
    }

    /**
     * Debug text listing every field, including the nested Field's own text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Choice [key=");
        sb.append(key);
        sb.append(", value=");
        sb.append(value);
        sb.append(", mField=");
        sb.append(mField);
        sb.append(", semester_type_id=");
        sb.append(semester_type_id);
        sb.append(", mSelectedFieldValue=");
        sb.append(mSelectedFieldValue);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Combines all five fields, including the mutable typed value, matching equals; since changing
     * that value changes the hash, set it before using a choice as a hash key.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((mField == null) ? 0 : mField.hashCode());
        result = prime * result + ((mSelectedFieldValue == null) ? 0 : mSelectedFieldValue.hashCode());
        result = prime * result + semester_type_id;
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    /**
     * Equal only when key, value, field, semester and typed value all match, with null matching
     * null; classes are compared exactly, so a subclass never equals a base Choice.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Choice other = (Choice) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (mField == null) {
            if (other.mField != null)
                return false;
        } else if (!mField.equals(other.mField))
            return false;
        if (mSelectedFieldValue == null) {
            if (other.mSelectedFieldValue != null)
                return false;
        } else if (!mSelectedFieldValue.equals(other.mSelectedFieldValue))
            return false;
        if (semester_type_id != other.semester_type_id)
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    /**
     * Describes the extra input a choice asks for: maximum length, label, hint and pattern.
     */
    public static class Field {

        private final int field2_length;
        private final String field2_label;
        private final String field2_hint;
        private final String field2_pattern;

        /**
         * Each string is trimmed and stored as null when blank, e.g. label "  " becomes null and "
         * Nr " becomes "Nr"; the length is kept as given.
         */
        public Field(int field2_length, String field2_label, String field2_hint, String field2_pattern) {
            this.field2_length = field2_length;
            if (field2_label != null) {
                field2_label = field2_label.trim();
                if (field2_label.length() > 0) {
                    this.field2_label = field2_label;
                } else {
                    this.field2_label = null;
                }
            } else {
                this.field2_label = null;
            }
            if (field2_hint != null) {
                field2_hint = field2_hint.trim();
                if (field2_hint.length() > 0) {
                    this.field2_hint = field2_hint;
                } else {
                    this.field2_hint = null;
                }
            } else {
                this.field2_hint = null;
            }
            if (field2_pattern != null) {
                field2_pattern = field2_pattern.trim();
                if (field2_pattern.length() > 0) {
                    this.field2_pattern = field2_pattern;
                } else {
                    this.field2_pattern = null;
                }
            } else {
                this.field2_pattern = null;
            }
        }

        /**
         * Static accessor used by hasField; the argument must not be null.
         */
        @Nullable
        public static String labelOf(final Field field) {
            return field.field2_label;
        }

        @Nullable
        public String getLabel() {
            return field2_label;
        }

        @Nullable
        public String getHint() {
            return field2_hint;
        }

        public int getLength() {
            return field2_length;
        }

        @Nullable
        public String getPattern() {
            return field2_pattern;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Field [field2_length=");
            sb.append(field2_length);
            sb.append(", field2_label=");
            sb.append(field2_label);
            sb.append(", field2_hint=");
            sb.append(field2_hint);
            sb.append(", field2_pattern=");
            sb.append(field2_pattern);
            sb.append("]");
            return sb.toString();
        }

        /**
         * Covers all four parts after trimming, so fields that differed only by surrounding spaces
         * hash and compare equal.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((field2_hint == null) ? 0 : field2_hint.hashCode());
            result = prime * result + ((field2_label == null) ? 0 : field2_label.hashCode());
            result = prime * result + field2_length;
            result = prime * result + ((field2_pattern == null) ? 0 : field2_pattern.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Field other = (Field) obj;
            if (field2_hint == null) {
                if (other.field2_hint != null)
                    return false;
            } else if (!field2_hint.equals(other.field2_hint))
                return false;
            if (field2_label == null) {
                if (other.field2_label != null)
                    return false;
            } else if (!field2_label.equals(other.field2_label))
                return false;
            if (field2_length != other.field2_length)
                return false;
            if (field2_pattern == null) {
                if (other.field2_pattern != null)
                    return false;
            } else if (!field2_pattern.equals(other.field2_pattern))
                return false;
            return true;
        }
    }

    /**
     * For additional details of a choice in {@link #getSelectedFieldValue()}
     */
    public String getSelectedFieldValue() {
        return mSelectedFieldValue;
    }

    /**
     * Null makes toUserString and toValueString fall back to the plain value and key; it also
     * changes equals and hashCode results.
     */
    public void setSelectedFieldValue(final String selectedFieldValue) {
        mSelectedFieldValue = selectedFieldValue;
    }

    /**
     * Returns the value and the field, if present.
     */
    public String toUserString() {
        // E.g. value "Student" with typed "123" gives "Student(123)", with no space before the
        // parenthesis.
        if (getSelectedFieldValue() != null) {
            return this.getValue() + "(" + getSelectedFieldValue() + ")";
        }
        return this.getValue();
    }

    /**
     * Returns the key and the field, if present.
     */
    public String toValueString() {
        // E.g. key "S1" with typed "123" gives "S1|123", joined by DELIMETER.
        if (getSelectedFieldValue() != null) {
            return this.getKey() + DELIMETER + getSelectedFieldValue();
        }
        return this.getKey();
    }

}
