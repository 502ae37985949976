/*
 * Single-choice field that lists Choice entries as dialog items. setValue takes a string that is
 * either a bare key or a key, "|" and text for the choice's second field; parseChoice splits it
 * and setChoiceByKeyString resolves it against the list. The list is built from the model content
 * by createChoices and cached by getChoices, and subclasses may override either one. Tapping an
 * item selects it. For a choice that has a field, the tap first opens a second dialog whose input
 * must pass a length and a pattern check. Only the selected key goes into instance state and is
 * resolved again on restore.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mobileservice.core.model.ChoiceDto;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.EosViewUtils;
import de.rendavia.mticket.helper.RegexFormatter;
import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.rendavia.mticket.view.validator.RequiredValidator;
import de.rendavia.mticket.view.validator.Validator;
import de.rendavia.mticket.view.viewtypes.content.Choice;
import de.tickeos.mobile.android.R;

import com.google.gson.JsonObject;
import app.core.SingleChoiceClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A ViewType which offers a list of {@link Choice} values in a dialog.
 */
public class ViewTypeDialogSingleChoice extends ViewTypeAlertDialog {
    private static final String TAG = "ViewTypeDialogSingleChoice";
    /**
     * Only its first occurrence splits a value string: "k|a|b" parses to key "k" with field text
     * "a|b".
     */
    private static final String DELIMETER = "|";
    /**
     * Bundle key under which saveInstanceState stores the selected choice's key.
     */
    private static final String TAG_CHOICE_KEY = ViewTypeDialogSingleChoice.class.getName().concat(".TAG_CHOCIE_KEY");

    /**
     * Store the actual choice reference.
     */
    private Choice mSelectedChoice;
    /**
     * Null until getChoices first calls createChoices.
     */
    private List<Choice> mChoices;
    /**
     * Views of the most recently opened field2 dialog. confirmField2Input reads them, so they must
     * belong to the dialog being confirmed.
     */
    private EditText mField2Input;
    private TextView mField2Error;


    public ViewTypeDialogSingleChoice(LayoutFieldManager layoutFieldManager, String value) {
        super(layoutFieldManager, value);
        // Runs during construction, so the required message is set before any validation.
        addChoosenValidator();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        // `which` is ignored, and the dialog is simply dismissed.
        dismissField2Dialog(dialog, which);
    }

    private void addChoosenValidator() {
        // Nothing changes unless a RequiredValidator is registered.
        int index = getValidators().getValidatorIndexByClass(RequiredValidator.class);

        if (index >= 0) {
            Validator requiredValidator = (RequiredValidator) getValidators().get(index);

            // A message for which StringUtils.isGraphic is false is replaced with the generic
            // required-field text.
            if (!StringUtils.isGraphic(requiredValidator.getErrorMessage())) {
                requiredValidator.setErrorMessage(getContext().getString(R.string.eos_ms_field_required));
            }
        }
    }

    /**
     * Fetches the {@link Choice} item matching the given valueString.
     *
     * @param valueString - The valueString
     * @return Choice - The matching choice or null if not found.
     */
    private Choice getChoiceByValue(String valueString) {
        if (valueString == null) {
            return null;
        } else if (mSelectedChoice != null && mSelectedChoice.getValue().equals(valueString)) {
            return mSelectedChoice;
        }
        for (Choice choice : getChoices()) {
            if (choice.getValue().equals(valueString)) {
                return choice;
            }
        }
        return null;
    }

    private boolean isValidChoice(String valueString) {
        // A null string fails inside parseChoice. Unlike setChoiceByKeyString, a display value
        // with no key part is not accepted here.
        return getChoiceByKey(parseChoice(valueString).getKey()) != null;
    }

    private void confirmField2Input(final Choice choice, DialogInterface dialog, int which) {
        String field2Value = mField2Input.getText().toString();

        // A length of 0 means no limit. With a length of 5, input "abcdef" sets the error and
        // returns, and the dialog stays open because its positive button goes through the
        // delegate.
        if (choice.getField().getLength() != 0 && field2Value.length() > choice.getField().getLength()) {
            mField2Error.setText(R.string.eos_ms_field2_too_long);
            return;
        }

        // The PHP-style pattern is converted first, and matches() has to cover the whole input.
        if (choice.getField().getPattern() != null && choice.getField().getPattern().length() > 0) {
            Pattern pattern = RegexFormatter.createPatternFromPHP(choice.getField().getPattern());

            if (!pattern.matcher(field2Value).matches()) {
                mField2Error.setText(R.string.eos_ms_field2_no_regex_match);
                return;
            }
        }

        // The text is written onto the list's own Choice, so the dialog shows it again the next
        // time it opens.
        choice.setSelectedFieldValue(field2Value);
        setValueChoice(choice);
        dialog.dismiss();
    }

    private static void dismissField2Dialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Builds a detached Choice holding only the key and the field text. "abc" gives key "abc" and
     * null text, and "abc|" gives key "abc" and empty text.
     */
    private static Choice parseChoice(String valueString) {
        Choice choice;
        String key;
        String selectedValue = null;

        int delimiterIndex = valueString.indexOf(DELIMETER);
        if (delimiterIndex >= 0) {
            key = valueString.substring(0, delimiterIndex);
            selectedValue = valueString.substring(delimiterIndex + 1);
        } else {
            key = valueString;
        }
        choice = new Choice(key, null);
        choice.setSelectedFieldValue(selectedValue);
        return choice;
    }

    /**
     * Resolution order: a key match, then (when there is no delimiter) a display-value match, and
     * otherwise nothing. A null string clears the selection.
     */
    private void setChoiceByKeyString(String keyString) {
        Choice choice = null;
        if (keyString == null) {
            setSelectedChoice(choice);
            return;
        }
        choice = parseChoice(keyString);
        Choice semantic = getChoiceByKey(choice.getKey());
        if (semantic != null) {
            // The parsed field text is copied onto the list's Choice, which is then selected.
            semantic.setSelectedFieldValue(choice.getSelectedFieldValue());
            choice = semantic;
        } else if (keyString.contains(DELIMETER) == false) {
            // Key strings without delimiter are interpreted as values.
            choice = getChoiceByValue(keyString);
        } else {
            choice = null;
        }
        if (choice == null) {
            LogCat.w(TAG, "setChoiceByKeyString: No choice found! choice=null keyString=" + keyString);
        }
        setSelectedChoice(choice);
    }

    /**
     * Fill AlertDialogBuilder with values and listener.
     */
    @Override
    public AlertDialog.Builder buildDialog(AlertDialog.Builder builder) {
        // Disable delete button for mandatory fields.
        if (!getLayoutFieldManager().isRequired()) {
            builder.setNegativeButton(getResources().getString(R.string.eos_ms_dialog_delete), this);
            // Cancel is also offered only for optional fields, so a required field's dialog shows
            // nothing but the items.
            builder.setNeutralButton(getResources().getString(R.string.eos_ms_dialog_cancel), this);
        }

        // Item i is labeled with getChoices().get(i).getValue(). onClick maps a clicked index back
        // through this same list, so the order must not change between building and clicking.
        List<Choice> sortedChoices = getChoices();

        int choicesSize = sortedChoices.size();
        String[] choicesStrings = new String[choicesSize];
        for (int i = 0; i < choicesSize; i++) {
            choicesStrings[i] = sortedChoices.get(i).getValue();
        }
        builder.setItems(choicesStrings, this);

        return builder;
    }

    /**
     * This method will be overriden by subclasses to insert their constructed choices into the choices list.
     */
    @NonNull
    public List<Choice> createChoices() {
        List<ChoiceDto> choiceDtos = getLayoutFieldManager().getModel().getContent().getChoices();
        // A missing DTO list gives an empty choice list. The result is also cached in mChoices
        // directly.
        mChoices = Choice.fromChoiceDtoList(choiceDtos != null ? choiceDtos : Collections.<ChoiceDto>emptyList());
        return mChoices;
    }

    @Override
    public void fillSummary(Map<String, String> summaryMap, boolean includeRemember) {
        // With includeRemember, an entry is added only when saveToFavorites allows it.
        if (getSelectedChoice() != null && (!includeRemember || saveToFavorites())) {
            summaryMap.put(getSummaryKey(), getSummaryValue());
        }
    }

    @Override
    public void forceSetValue(String value) {
        // The raw string goes to the parent first, then the selection is resolved from it and the
        // manager is told of the change.
        super.forceSetValue(value, false);
        setChoiceByKeyString(value);
        getLayoutFieldManager().onValueChanged();
    }

    /**
     * Fetches the {@link Choice} item matching the given key string.
     *
     * @param key - The key string
     * @return The Choice item, null if not found.
     */
    public Choice getChoiceByKey(String key) {
        // The selected choice is checked first, so it is found even if getChoices no longer lists
        // it, for example after a subclass filters the list.
        if (key == null) {
            return null;
        } else if (mSelectedChoice != null && mSelectedChoice.getKey().equals(key)) {
            return mSelectedChoice;
        }
        for (Choice choice : getChoices()) {
            if (choice.getKey().equals(key)) {
                return choice;
            }
        }
        return null;
    }

    /**
     * Get the list of choices. Will call createChoices if the list has not been created yet.
     */
    @NonNull
    public List<Choice> getChoices() {
        if (mChoices == null) {
            mChoices = createChoices();
        }
        return mChoices;
    }

    @Override
    public String getDialogResult() {
        // This is the selected choice's value string, or null when nothing is selected.
        return getValue();
    }

    /**
     * @return The selected choice item, null if none is present.
     */
    public Choice getSelectedChoice() {
        return mSelectedChoice;
    }

    @Override
    public String getSummaryValue() {
        if (getSelectedChoice() != null) {
            return getSelectedChoice().toUserString();
        }
        return null;
    }


    /**
     * The string value is the keyString of the selected choice.
     *
     * @return String keyString
     */
    @Override
    public String getValue() {
        // Derived from the selected choice, not from a stored string, so it is null whenever no
        // choice is selected.
        return (mSelectedChoice != null) ? mSelectedChoice.toValueString() : null;
    }

    /**
     * Set the currently choosen value and alter the view accordingly.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Worked case: which = 2 is the third choice. If it has a field, the field2 dialog opens;
        // if not, and it differs from the current selection, it becomes the value. Tapping the
        // choice that is already selected, and that has no field, changes nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:  // "Delete" pressed.
                setValueChoice(null);
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEUTRAL:    // "Cancel" pressed.
                // Cancel changes nothing here.
                break;
            default:
                if (which >= 0 && which < getChoices().size()) {
                    resetError();

                    final Choice choice = getChoices().get(which);
                    if (choice != null && choice.hasField()) {
                        showField2Dialog(choice);
                    } else if (choice != mSelectedChoice) {
                        setValueChoice(choice);
                    }
                }
        }
    }

    @Override
    public void putJsonValue(JsonObject jRoot, boolean lastTryAndError, boolean fieldsTryAndError) {
        Choice selectedChoice = getSelectedChoice();
        if (selectedChoice != null) {
            // Nothing is added to the request when no choice is selected.
            addPropertyToRequestBlock(jRoot, selectedChoice.toValueString());
        }
    }

    @Override
    public void restoreInstanceState(Bundle instanceState) {
        super.restoreInstanceState(instanceState);
        // Only the key is restored. Any field text is whatever the list's Choice object holds at
        // that point.
        String selectedValue = instanceState.getString(getStateTag(ViewTypeDialogSingleChoice.class, TAG_CHOICE_KEY));
        if (selectedValue != null) {
            Choice selectedChoice = getChoiceByKey(selectedValue);
            if (selectedChoice != null) {
                setSelectedChoice(selectedChoice);
                // Method 1 makes updateView show the choice's display value.
                updateView(getViewHolder(), selectedChoice.getValue(), 1);
            }
        }
    }

    @Override
    public void saveInstanceState(final Bundle savedInstanceState) {
        super.saveInstanceState(savedInstanceState);
        if (getSelectedChoice() != null) {
            String key = getSelectedChoice().getKey();
            savedInstanceState.putString(getStateTag(ViewTypeDialogSingleChoice.class, TAG_CHOICE_KEY), key);
        }
    }

    public void setSelectedChoice(Choice selectedChoice) {
        // Only the reference changes; neither the parent value nor the manager is updated.
        this.mSelectedChoice = selectedChoice;
    }

    /**
     * The string value is the keyString.
     *
     * @param valueString String keyString
     */
    @Override
    public void setValue(String valueString) {
        // A string whose key matches no choice is ignored silently: with no choice keyed "X",
        // "X|t" changes nothing.
        if (isValidChoice(valueString)) {
            forceSetValue(valueString);
        }
    }

    public void setValueChoice(Choice valueChoice) {
        if (valueChoice == null) {
            // Clearing uses the parent's forceSetValue; a real choice goes through the parent's
            // setValue with its value string.
            super.forceSetValue(null, false);
        } else {
            super.setValue(valueChoice.toValueString(), false);
        }
        // Set after the parent call, so getValue() during that call still reflects the previous
        // choice. The form is told once the choice is taken.
        setSelectedChoice(valueChoice);
        getLayoutFieldManager().onValueChanged();
    }

    /**
     * A different dialog.
     * Called from {@link ViewTypeDialogSingleChoice#onClick(DialogInterface, int)}
     */
    public void showField2Dialog(final Choice choice) {
        // A new dialog is built on every call. The input starts with any text entered earlier for
        // this choice.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());

        builder.setTitle(choice.getField().getLabel());

        // The parent supplies the layout params, but the layout is not attached to it.
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_field2_dialog, getLayoutFieldManager().getParentView(), false);
        String hint = choice.getField().getHint();
        // The hint is shown only when it is non-empty.
        if (hint != null && hint.length() > 0) {
            TextView hintText = (TextView) mLayout.findViewById(R.id.field2_hint);
            hintText.setText(choice.getField().getHint());
            hintText.setVisibility(View.VISIBLE);
        }

        mField2Input = (EditText) mLayout.findViewById(R.id.field2_input);
        mField2Input.setText(choice.getSelectedFieldValue());
        mField2Error = (TextView) mLayout.findViewById(R.id.field2_error);

        builder.setView(mLayout);

        DialogInterface.OnClickListener positiveListener = (dialog, which) -> confirmField2Input(choice, dialog, which);
        builder.setPositiveButton(R.string.eos_ms_dialog_set, positiveListener);
        builder.setNegativeButton(R.string.eos_ms_dialog_cancel, new SingleChoiceClickListener());

        final AlertDialog alertDialog = builder.create();
        // show() must come before getButton, because the buttons exist only once the dialog is
        // shown.
        alertDialog.show();

        EosViewUtils.setKeyboardFocusAndCursorToEnd(mField2Input);
        // Replace the positive button listener so that failed input checks keep the dialog open.
        ViewTypeDialog.DialogOnClickDelegate clickDelegate = new ViewTypeDialog.DialogOnClickDelegate(alertDialog, positiveListener, DialogInterface.BUTTON_POSITIVE);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(clickDelegate);
    }

    @Override
    public void updateView(EosUiViewHolder holder, String newValue, int method) {
        // With method 1, a key that matches a choice is swapped for that choice's display value
        // before the view is updated; other methods pass the string on unchanged.
        Choice choice = getChoiceByKey(newValue);
        if (choice != null && method == 1) {
            newValue = choice.getValue(); // Update holder with the shown value.
        }
        super.updateView(holder, newValue, method);
    }

    @Override
    public EosUiViewHolderListItem onCreateView(LayoutInflater inflater, final BaseLayoutField model) {
        EosUiViewHolderListItem eosUiViewHolderListItem = super.onCreateView(inflater, model);
        // Each of the three known identifiers gets its own icon, and any other identifier gets the
        // generic one.
        switch (iconIdentifier) {
            case "salutation":
                eosUiViewHolderListItem.setIconLeftDrawable(R.drawable.eos_ui_ic_person);
                break;
            case "city":
                eosUiViewHolderListItem.setIconLeftDrawable(R.drawable.eos_ui_ic_city);
                break;
            case "country":
                eosUiViewHolderListItem.setIconLeftDrawable(R.drawable.eos_ui_ic_special_earth);
                break;
            default:
                eosUiViewHolderListItem.setIconLeftDrawable(R.drawable.eos_ui_ic_more);
                break;
        }
        return eosUiViewHolderListItem;
    }
}
