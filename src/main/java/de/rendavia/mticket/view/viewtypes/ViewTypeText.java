/*
 * Provides a text input form field whose keyboard is chosen from the model's keyboard_type string
 * and defaults to sentence-capitalised text. Typed text becomes the field value only when the
 * input loses focus, and then only trimmed and only if it changed. putJsonValue writes that value
 * into the request block. The value is saved to and restored from a Bundle under a tag scoped to
 * this class. Validation errors are shown through updateView position 2, while position 1
 * refreshes the headline and text. The editor actions NEXT and DONE move focus onward or toggle
 * the soft keyboard.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderTextInput;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiTextInput;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class ViewTypeText extends ViewType implements TextView.OnEditorActionListener {
    private static final String TAG = ViewTypeText.class.getSimpleName();
    private static final String KEYBOARD_TYPE = "keyboard_type";
    /**
     * Suffix of the Bundle key for the saved text, combined with the class by getStateTag so it
     * stays distinct from other field types.
     */
    private static final String TAG_TEXT_VALUE = "TEXT_VALUE";

    /**
     * A map to convert between the value of the <strong>keyboard_type</strong> from Json Form and
     * the proper integer value from {@link InputType}
     */
    private static final HashMap<String, Integer> KEYBOARD_INPUT_MAP = new HashMap<String, Integer>();
    static {
        // "text" gets the same flags as the fallback for unknown or missing types. "numbertext" is
        // plain text without sentence capitalisation.
        KEYBOARD_INPUT_MAP.put("text", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        KEYBOARD_INPUT_MAP.put("numbertext", InputType.TYPE_CLASS_TEXT);
        KEYBOARD_INPUT_MAP.put("number", InputType.TYPE_CLASS_NUMBER);
        KEYBOARD_INPUT_MAP.put("phone", InputType.TYPE_CLASS_PHONE);
        KEYBOARD_INPUT_MAP.put("email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        KEYBOARD_INPUT_MAP.put("url", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    }


    public ViewTypeText(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    /**
     * The layout parameters are set first, then the holder wraps the view, the editor-action
     * listener is attached, and finally the label, input type and focus handling are applied.
     */
    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField field) {
        EosUiTextInput view = new EosUiTextInput(getContext(), null, R.attr.eosUiTextInputStyle);
        setMargin(view);
        EosUiViewHolderTextInput viewHolder = new EosUiViewHolderTextInput(view);
        view.getEditText().setOnEditorActionListener(this);
        postprocessLayout(viewHolder, field);
        return viewHolder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogCat.d(TAG, "onEditorAction actionId=" + actionId + " KeyEvent=" + event);

        // NEXT moves focus to the following field. Returning true stops the default action.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            LogCat.v(TAG, "onEditorAction NEXT");
            focusNextView();
            return true;
        }

        // toggleSoftInput flips the keyboard's current visibility rather than forcing it hidden.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            LogCat.v(TAG, "onEditorAction DONE");
            InputMethodManager imm = (InputMethodManager) getViewHolder().getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            return true;
        }

        // Any other action is left to the default handling.
        return false;
    }

    /**
     * Only text-input holders react. They take focus, fire the edit text's own click listener, and
     * then ask for the soft keyboard.
     */
    @Override
    public void onViewClick(EosUiViewHolder viewHolder) {
        if (viewHolder instanceof EosUiViewHolderTextInput) {
            EosUiViewHolderTextInput vhTextInput = (EosUiViewHolderTextInput) viewHolder;
            vhTextInput.getView().getEditText().requestFocus();

            vhTextInput.getView().getEditText().callOnClick();


            InputMethodManager imm = (InputMethodManager) getViewHolder().getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(vhTextInput.getView().getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Sets the label, then the input type, then registers the focus listener that commits typed
     * text.
     */
    public void postprocessLayout(final EosUiViewHolder view, BaseLayoutField field) {
        setLabel(view, field);
        setInputType(view, field);

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // view did lose focus, field value is set to edit text content
                    String enteredText = view.getValue().toString().trim();
                    // Leading and trailing spaces never reach the value, and an unchanged value
                    // skips setValue. If getValue() is null, any text, including "", counts as
                    // changed.
                    if (!enteredText.equals(getValue())) {
                        setValue(enteredText, false);
                    }

                }
            }
        });
    }

    @Override
    public void putJsonValue(JsonObject jsonObjectParent, boolean isPreview, boolean isCartOrder) {
        // Writes the current value, which may be null, into the request block under this field.
        addPropertyToRequestBlock(jsonObjectParent, getValue());
    }

    @Override
    public void restoreInstanceState(Bundle instanceState) {
        super.restoreInstanceState(instanceState);
        // getString returns null when nothing was saved, in which case the view keeps its state.
        String value = instanceState.getString(getStateTag(ViewTypeText.class, TAG_TEXT_VALUE));
        if (value != null) {
            setCurrentValue(value); // no sync with update required because update is invoked in the next line!
            updateView(getViewHolder(), value, 1);
        }
    }

    @Override
    public void saveInstanceState(final Bundle outInstanceState) {
        super.saveInstanceState(outInstanceState);
        // set instance state
        if (getValue() != null) {
            // A null value is not saved, which is why restore checks for null.
            outInstanceState.putString(getStateTag(ViewTypeText.class, TAG_TEXT_VALUE), getValue());
        }
    }

    /**
     * The type comes from the model's content, not from the field argument. Example: "email"
     * selects the email-address variation, while an unknown string such as "date" falls back to
     * capitalised text. In both cases the keyboard's next button is set up afterwards.
     */
    public void setInputType(EosUiViewHolder view, BaseLayoutField field) {
        if (getModel().getContent().getKeyboardType() != null) {
            String keyboardInputType = getModel().getContent().getKeyboardType();
            Integer inputtype = KEYBOARD_INPUT_MAP.get(keyboardInputType);
            if (inputtype != null) {
                view.setInputType(inputtype);
            } else {
                view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }

        } else {
            view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
        view.setupKeyboardNextButton(this);
    }

    public void setLabel(EosUiViewHolder view, BaseLayoutField field) {
        // isGraphic requires at least one printable non-whitespace character, so a blank label
        // leaves the current headline untouched.
        if (field.getLabel() != null && TextUtils.isGraphic(field.getLabel())) {
            view.setHeadlineText(field.getLabel());
        }
    }

    @Override
    public void setLocalValidationError(String errorMessage) {
        // Position 2 routes the message to the error text.
        updateView(getViewHolder(), errorMessage, 2);
    }

    /**
     * Applies the theme's list-item margins on all four sides, horizontal for left and right and
     * vertical for top and bottom. Each TypedArray is recycled before the next is obtained. If an
     * attribute is not defined, the default -1 is passed on as the margin.
     */
    public void setMargin(LinearLayout view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int[] attrsMarginHorizontal = new int[]{R.attr.eosUiDimListItemMarginHorizontal};
        int[] attrsMarginVertical = new int[]{R.attr.eosUiDimListItemMarginVertical};

        TypedValue typedValue = new TypedValue();
        TypedArray typedArray = getContext().obtainStyledAttributes(typedValue.data, attrsMarginHorizontal);
        int horizontalMargin = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
        typedArray = getContext().obtainStyledAttributes(typedValue.data, attrsMarginVertical);
        int verticalMargin = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();

        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        view.setLayoutParams(layoutParams);
    }

    /**
     * The parent's updateView runs first. At position 1 the headline is reset to the model label,
     * and a null value keeps the existing text.
     */
    @Override
    public void updateView(@NonNull EosUiViewHolder viewHolder, final String value, final int position) {
        super.updateView(viewHolder, value, position);
        if (position == 1) {
            viewHolder.setHeadlineText(getModel().getLabel());
            if (value != null) {
                viewHolder.setValueText(value);
            }
        }
    }
}
