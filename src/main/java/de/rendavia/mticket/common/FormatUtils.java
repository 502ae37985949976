package de.rendavia.mticket.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class FormatUtils {

    private FormatUtils() {
    }

    public static String formatPrice(BigDecimal priceValue, String currencyCode) {
        // Symbols and symbol placement come from the default locale; only the currency is
        // replaced. The fraction digits follow the currency, e.g. 2 for EUR and 0 for JPY.
        final NumberFormat format = NumberFormat.getCurrencyInstance();
        // An unknown code throws IllegalArgumentException.
        final Currency currency = Currency.getInstance(currencyCode);
        format.setCurrency(currency);
        format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        return format.format(priceValue);
    }

    /**
     * Get matching locale for a given currency.
     * @param currencyCode currency code
     * @return locale based on given currency
     */
    public static Locale getLocaleForCurrency(String currencyCode) {
        // The match ignores case. Any other code, including null, gets the device default locale.
        if ("EUR".equalsIgnoreCase(currencyCode)) {
            return new Locale("de", "de");
        } else if ("CHF".equalsIgnoreCase(currencyCode)) {
            return new Locale("de", "ch");
        } else if ("DKK".equalsIgnoreCase(currencyCode)) {
            return new Locale("da", "dk");
        }
        return Locale.getDefault();
    }

    /**
     * Format a price with the decimalSeparator and digitsAfterSeparator.
     *
     * @param priceValue         price to format
     * @param decimalSeparator   separator, e.g. , or .
     * @param digitsAfterSeparator number of digits after the separator.
     *              Will be used for minimumFractionDigits and maximumFractionDigits
     * @return price based the formatting above
     */
    public static String formatPrice(BigDecimal priceValue, char decimalSeparator, int digitsAfterSeparator) {
        // Only the decimal separator is replaced. Grouping and the other symbols come from the
        // default locale.
        DecimalFormat df = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        df.setDecimalFormatSymbols(symbols);
        // HALF_UP on an exact BigDecimal: 2.345 with ',' and 2 digits gives "2,35".
        df.setRoundingMode(RoundingMode.HALF_UP);
        df.setMinimumFractionDigits(digitsAfterSeparator);
        df.setMaximumFractionDigits(digitsAfterSeparator);
        return df.format(priceValue);
    }
}
