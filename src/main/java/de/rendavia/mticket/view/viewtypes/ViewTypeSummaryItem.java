/*
 * Renders a read-only price summary row as a double badge, with the field label as headline and a
 * formatted price as value. The price is the field's explicit total, or unit price times quantity,
 * and a smaller "(n x unit)" line is added when more than one unit is bought. getDescription turns
 * the model's key/value parameters into one "key: value" line per entry. updateView shows a value
 * at position 1 (clearing any error) or an error at position 2. The input hooks initValue,
 * putJsonValue and onViewClick do nothing, so this row adds nothing to the request JSON.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.FormatUtils;
import de.rendavia.mticket.helper.EosViewUtils;
import de.rendavia.mticket.model.KeyValueParam;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderBadge;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiBadgeDouble;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

public class ViewTypeSummaryItem extends ViewType implements View.OnLongClickListener {
    private static final String TAG = ViewTypeSummaryItem.class.getSimpleName();

    public ViewTypeSummaryItem(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
        // The constructor registers this object for long presses on the holder's view. Here
        // onLongClick ignores the press, and subclasses can override it to act on it.
        getViewHolder().getView().setOnLongClickListener(this);
    }

    /**
     * Returns null when the model has no content or no parameter list. Otherwise returns the
     * joined text, which is "" for an empty list. Example: entries (Zone, A) and ("", Adult) give
     * "Zone: A\nAdult".
     */
    @Override
    public String getDescription() {
        String description = null;

        if (getLayoutFieldManager().getModel().getContent() != null
                && getLayoutFieldManager().getModel().getContent().getParameter() != null) {
            List<KeyValueParam> params = KeyValueParam.fromKeyValueParamDto(getLayoutFieldManager().getModel()
                    .getContent().getParameter());
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (KeyValueParam param : params) {
                // A newline goes before every entry except the first, so the text never ends with
                // a newline.
                if (!first) {
                    sb.append("\n");
                }

                // An entry with an empty key gets no "key: " prefix, and one with an empty value
                // contributes only its prefix.
                if (!param.isKeyEmpty()) {
                    sb.append(param.getKey());
                    sb.append(": ");
                }

                if (!param.isValueEmpty()) {
                    sb.append(param.getValue());
                }

                first = false;
            }

            description = sb.toString();
        }

        return description;
    }

    /**
     * Returns "" when the field has no content, when no total can be derived, or when the currency
     * is missing. Otherwise returns the formatted total, optionally extended with a styled
     * breakdown line.
     */
    public CharSequence getFieldContentPrice(de.rendavia.mticket.model.product.BaseLayoutField field) {
        Integer quantity = null;

        if (field.getContent() != null) {
            if (field.getContent().getQuantity() != null) {
                quantity = field.getContent().getQuantity();
            } else {
                // Fallback if backend doesn't send a quantity.
                quantity = 1;
            }

            BigDecimal priceTotal = null;

            if (field.getContent().getPriceTotal() != null) {
                // The total is parsed from its string form into a BigDecimal, whatever numeric
                // type the content returns.
                priceTotal = new BigDecimal(field.getContent().getPriceTotal().toString());
            }

            BigDecimal price = field.getContent().getPrice();
            String currency = field.getContent().getCurrency();
            // An explicit total always wins, and the computed product is only a fallback. Example:
            // unit price 2.50 with quantity 3 and no total gives 7.50.
            if (priceTotal == null && price != null) {
                priceTotal = price.multiply(new BigDecimal(quantity));
            }

            if (priceTotal != null && currency != null) {
                String priceString = FormatUtils.formatPrice(priceTotal, currency);
                CharSequence priceStringExtended = priceString;
                // The breakdown appears only for a quantity above 1 with a positive unit price. A
                // single item, or a zero or negative unit price, shows just the plain total
                // string.
                if (quantity > 1 && price != null && price.signum() > 0) {
                    String singlePriceStr = FormatUtils.formatPrice(price, currency);
                    // priceEnd is the length of the total text, which is where the two spans
                    // split.
                    int priceEnd = priceString.length();
                    // The text becomes total + "\n(3 x " + formatted unit + ")". The first span
                    // enlarges the total by a factor of 1.18, and the second colours everything
                    // after it.
                    priceStringExtended = new SpannableString(priceStringExtended + "\n(" + quantity + " x " + singlePriceStr + ")");
                    ((SpannableString) priceStringExtended).setSpan(new RelativeSizeSpan(1.18f), 0, priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Reads the description text colour from the current theme, so the breakdown
                    // follows the theme.
                    int textColor = EosViewUtils.getThemeColor(getContext(), R.attr.eos_ms_tickeos_text_color_description);
                    ((SpannableString) priceStringExtended).setSpan(new ForegroundColorSpan(textColor), priceEnd, priceStringExtended.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                return priceStringExtended;
            }
        }

        return "";
    }

    /**
     * Builds the badge view in code and sizes it to full width with wrapped height. It sets the
     * headline and the price once, at creation time.
     */
    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, de.rendavia.mticket.model.product.BaseLayoutField field) {
        EosUiBadgeDouble badgeDouble = new EosUiBadgeDouble(getContext());
        badgeDouble.setType(EosUiBadgeDouble.Type.DOUBLE_LIGHT);
        badgeDouble.setRatioPercentage(0.6f);
        EosUiViewHolderBadge viewHolder = new EosUiViewHolderBadge(badgeDouble);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // list item horizontal margin
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's horizontal list-item margin and converts it to pixels using the
        // system display metrics. The cast to int drops any fraction.
        getContext().getTheme().resolveAttribute(R.attr.eosUiDimListItemMarginHorizontal, typedValue, true);
        int listItemHorizontalMarginPx = (int) typedValue.getDimension(Resources.getSystem().getDisplayMetrics());

        layoutParams.setMarginStart(listItemHorizontalMarginPx);
        layoutParams.setMarginEnd(listItemHorizontalMarginPx);
        badgeDouble.setLayoutParams(layoutParams);

        viewHolder.setHeadlineText(field.getLabel());

        viewHolder.setValueText(getFieldContentPrice(field));
        return viewHolder;
    }

    @Override
    public void onViewClick(EosUiViewHolder viewHolder) {

    }

    /**
     * Position 1 replaces the value and clears the error, position 2 sets only the error, and
     * other positions change no text. The view is enabled at the end in every case.
     */
    @Override
    public void updateView(@NonNull EosUiViewHolder viewHolder, String value, int position) {
        if (position == 1) {
            viewHolder.setValueText(value);
            viewHolder.setErrorText(null);
        } else if (position == 2) {
            viewHolder.setErrorText(value);
        }
        viewHolder.getView().setEnabled(true);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void putJsonValue(JsonObject jsonObjectParent, boolean isPreview, boolean isCartOrder) {

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
