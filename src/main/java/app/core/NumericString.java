/*
 * Number whose value is kept as text and parsed again on each conversion. Equality and hashing use
 * the text itself, so "1" and "1.0" are different values.
 */
package app.core;

import java.math.BigDecimal;

public final class NumericString extends Number {
    public final String value;

    public NumericString(String value) {
        this.value = value;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        if (obj instanceof NumericString) {
            String numberString = ((NumericString) obj).value;
            equal = true;
            String str = this.value;
            if (str != numberString) {
                return str.equals(numberString);
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int first, then parses as long and narrows, keeping the low 32 bits, so "4294967297"
     * becomes 1. It finally falls back to BigDecimal for text like "1.5", which truncates to 1.
     * Text that none of them accept throws NumberFormatException.
     */
    @Override
    public final int intValue() {
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException e1) {
                return new BigDecimal(str).intValue();
            }
        }
    }

    /**
     * Falls back to BigDecimal for fractional or exponent text, truncating "2.9" to 2; values
     * beyond the long range keep only their low 64 bits.
     */
    @Override
    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
