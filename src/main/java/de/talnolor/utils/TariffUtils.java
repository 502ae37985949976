package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.TariffData;
import de.talnolor.data.TariffPrice;

public class TariffUtils {

    /**
     * Returns the separator to append to a content description. If the description
     * already ends with a semicolon, only a space character is returned.
     *
     * @param contentDesc the content description built so far
     * @return the symbol to end with
     */
    public static String getContentDescEndSymbol(StringBuilder contentDesc) {
        String contentDescEnd = "; ";
        // True when the last character is ';'. On an empty builder both sides are -1, so " " is
        // returned.
        if (contentDesc.lastIndexOf(";") == contentDesc.length() - 1) {
            contentDescEnd = " ";
        }
        return contentDescEnd;
    }

    @NonNull
    public static String getCurrencyString(Context context, @Nullable TariffPrice price) {
        // A null price gives an empty string rather than null, matching the @NonNull contract.
        return price != null ? CurrencyUtilsKt.getCurrencyString(context, price.getAmount(),
                price.getCurrency()) : "";
    }

    @Nullable
    public static String getShortPriceText(Context context, TariffData tariffData) {
        // Null data or no total price gives null, while a price with no parts gives "".
        if (tariffData == null || tariffData.getTotalPrice() == null) {
            return null;
        }
        TariffPrice price = tariffData.getTotalPrice();
        String priceLabel = price.getPrefix();
        String suffix = price.getSuffix();
        int priceValue = price.getAmount();
        String priceCurrency = price.getCurrency();

        StringBuilder strB = new StringBuilder();

        if (priceLabel != null) {
            // The non-breaking space keeps the prefix and the amount together when text wraps.
            strB.append(priceLabel).append('\u00A0');
        }
        // An amount of -1 with a null currency is treated as "no price", so only prefix and suffix
        // are written.
        if (priceValue != -1 || priceCurrency != null) {
            strB.append(CurrencyUtilsKt.getCurrencyString(context, priceValue, priceCurrency));
        }
        if (suffix != null) {
            strB.append(suffix);
        }

        return strB.toString();
    }
}
