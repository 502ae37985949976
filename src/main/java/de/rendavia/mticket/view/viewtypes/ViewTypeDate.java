/*
 * Backs a date form field edited through a date-slider dialog. The chosen moment is kept as an
 * Instant in selectedTime, while the field's string value uses a server pattern and is turned into
 * display text by the slider's formatter. Values come in as strings through setValue and
 * forceSetValue, which parseDate reads in any of four patterns, or as picked instants through
 * onDateSet, which formats them back to a server pattern and stores that as the dialog result. The
 * slider and dialog are each built lazily once and then reused, and subclasses supply the slider.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.dateslider.ValidationDateSlider;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.rendavia.mticket.view.validator.DateValidator;
import de.rendavia.mticket.view.validator.RequiredValidator;
import de.rendavia.mticket.view.validator.ValidatorList;
import de.tickeos.mobile.android.R;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ViewTypeDate extends ViewTypeDialog implements ValidationDateSlider.OnDateSetListener, ValidationDateSlider.TitleProvider {

    public static final String USER_DATE_FORMAT_SHORT = "dd.MM.yyyy";

    public static final String USER_DATE_FORMAT_LONG = "dd.MM.yyyy HH:mm:ss";

    static final String SERVER_DATE_FORMAT_SHORT = "yyyy-MM-dd";

    static final String SERVER_DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

    private static final String TAG = "ViewTypeDate";

    private ValidationDateSlider mSlider;

    private AlertDialog mDialog;

    /**
     * Server-pattern string from the last successful setValueInstant; returned as the dialog
     * result and null until a date has been picked.
     */
    private String mRawValue;

    /**
     * Current choice; null when nothing parseable was set. forceSetValue clears it on unparseable
     * input, while setSelectedTimeInternal keeps the old value.
     */
    @Nullable
    protected Instant selectedTime;

    public ViewTypeDate(LayoutFieldManager parent) {
        super(parent, "");
        setViewEnabled(true);
        addDateValidator();
    }

    /**
     * Adds no validator: it only swaps in a date-specific message when an existing
     * RequiredValidator's message has no visible characters.
     */
    private void addDateValidator() {
        final int requiredValidatorIndex = getValidators().getValidatorIndexByClass(RequiredValidator.class);
        if (requiredValidatorIndex >= 0) {
            RequiredValidator requiredValidator = (RequiredValidator) getValidators().get(requiredValidatorIndex);
            if (!StringUtils.isGraphic(requiredValidator.getErrorMessage())) {
                requiredValidator.setErrorMessage(getContext().getString(R.string.eos_ms_validator_date));
            }
        }
    }

    @Nullable
    private String getReadableDateTime(@Nullable final String pDateStr) {
        String result = pDateStr;
        Date d = parseDate(pDateStr);
        if (d != null) {
            ValidationDateSlider slider = getSlider();
            try {
                result = slider.formatDateTime(getContext(), d);
            } catch (Exception pE) {
                LogCat.stackTrace(TAG, "getReadableDateTime: error: ", pE);
            }
        }
        return result;
    }

    @Nullable
    public static Date parseDate(@Nullable final String pDateStr) {
        if (pDateStr == null) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE_FORMAT_LONG, Locale.ENGLISH);
            // The pattern is picked from the characters present: a '-' means server order, long if
            // a ':' is also present, otherwise short.
            sdf = pDateStr.contains("-") ? (pDateStr.contains(":") ? new SimpleDateFormat(SERVER_DATE_FORMAT_LONG, Locale.ENGLISH) : new SimpleDateFormat(SERVER_DATE_FORMAT_SHORT, Locale.ENGLISH)) : sdf;
            // A '.' overrides the previous choice with the user order, so for example text with
            // both '.' and ':' is read as dd.MM.yyyy HH:mm:ss; parse failures are logged and yield
            // null.
            sdf = pDateStr.contains(".") ? (pDateStr.contains(":") ? new SimpleDateFormat(USER_DATE_FORMAT_LONG, Locale.ENGLISH) : new SimpleDateFormat(USER_DATE_FORMAT_SHORT, Locale.ENGLISH)) : sdf;
            return sdf.parse(pDateStr);
        } catch (Exception pE) {
            LogCat.stackTrace(TAG, "", pE);
        }
        return null;
    }

    @Override
    public AlertDialog createDialog() {
        ValidationDateSlider slider = getSlider();
        // Presets the slider so the dialog opens on the current value rather than the slider's own
        // default.
        if (selectedTime != null) {
            slider.setTime(selectedTime);
        }
        return slider.createDialog(getContext());
    }

    @Override
    public void forceSetValue(String pValue, boolean pNotifyListener) {
        // Unlike setSelectedTimeInternal, text that does not parse clears selectedTime here.
        final Date date = parseDate(pValue);
        selectedTime = date == null ? null : date.toInstant();
        super.forceSetValue(pValue, pNotifyListener);
    }

    @Override
    public String getDefaultValue() {
        String defaultValue = super.getDefaultValue();
        if (defaultValue != null) {
            defaultValue = getReadableDateTime(defaultValue);
        }
        return defaultValue;
    }

    @Override
    public AlertDialog getDialog() {
        // Built once and reused, so a selectedTime set later is not pushed into the slider through
        // createDialog again.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        return mDialog;
    }

    @Override
    public String getDialogResult() {
        return mRawValue;
    }

    /**
     * Picks the date-only pattern when the local hour and minute are both zero, ignoring seconds:
     * a local time of 00:00:30 gives yyyy-MM-dd and the 30 seconds are lost. The zone is the
     * system default, matching SimpleDateFormat's default zone.
     */
    public SimpleDateFormat getServerDateFormat(@NonNull Instant instant) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT_LONG, Locale.ENGLISH);
        ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
        if (zonedDateTime.getMinute() == 0 && zonedDateTime.getHour() == 0) {
            dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT_SHORT, Locale.ENGLISH);
        }
        return dateFormat;
    }

    public ValidationDateSlider getSlider() {
        if (mSlider == null) {
            mSlider = createSlider();
        }
        return mSlider;
    }

    @Override
    public String getSummaryValue() {
        // Empty string when no time is chosen; otherwise the instant goes through the server
        // pattern and then the slider's readable format.
        String summaryValue = "";
        if (selectedTime != null) {
            Date date = Date.from(selectedTime);
            summaryValue = getServerDateFormat(selectedTime).format(date);
            summaryValue = getReadableDateTime(summaryValue);
        }
        return summaryValue;
    }

    @Override
    public String getTitle() {
        return getModel().getLabel();
    }

    @Override
    public boolean isEmpty(boolean pRealEmpty) {
        // Counts as empty only when there is no selected time and the string to validate also
        // fails to parse.
        return selectedTime == null && parseDate(getValueToValidate(pRealEmpty)) == null;
    }

    @Override
    public void onDateSet(@NonNull final ValidationDateSlider pSource, @NonNull final Instant pTime) {
        selectedTime = pTime;
        setValueInstant(pTime);
    }

    @Override
    public void putJsonValue(final JsonObject pJson, final boolean pAddMessageBlock, final boolean pIgnoreValidation) {
        // Adds nothing when no date is chosen, and always writes the long pattern, even at
        // midnight where setValueInstant would use the short one.
        if (selectedTime != null) {
            final SimpleDateFormat serverDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT_LONG, Locale.ENGLISH);
            addPropertyToRequestBlock(pJson, serverDateFormat.format(Date.from(selectedTime)));
        }
    }

    @Override
    public void setLocalValidationError(String pMessage) {
        // getDialog builds the dialog if it does not exist yet. The toast appears only while it is
        // showing, but the slider is reset either way to the initial instant that setValueInstant
        // last stored.
        if (getDialog() != null) {
            if (getDialog().isShowing()) {
                Toast.makeText(getContext(), pMessage, Toast.LENGTH_LONG).show();
            }
            final Instant initialInstant = getSlider().getInitialInstant();
            if (initialInstant != null) {
                getSlider().setTime(initialInstant);
            }
        }
    }

    /**
     * Keeps the previous selectedTime when the text does not parse.
     */
    public final void setSelectedTimeInternal(final String pValue) {
        Date date = parseDate(pValue);
        if (date != null) {
            selectedTime = date.toInstant();
        }
    }

    /**
     * Sets the min and max dates of the given slider from the date validators
     *
     * @param slider The slider
     */
    public void setValidatorDateLimits(ValidationDateSlider slider) {
        List validators = getValidators().getValidatorListByClass(DateValidator.class);
        List<DateValidator> greaterEqualsValidations = ValidatorList.filterAndOrderDateValidators(validators, true);
        List<DateValidator> smallerEqualsValidations = ValidatorList.filterAndOrderDateValidators(validators, false);
        if (greaterEqualsValidations.size() > 0) {
            // The last entry of the ordered lower-bound validators becomes the minimum; the
            // ordering comes from filterAndOrderDateValidators.
            slider.setMinDate(greaterEqualsValidations.get(greaterEqualsValidations.size() - 1).getValidationDate());
        }
        if (smallerEqualsValidations.size() > 0) {
            // The first entry of the ordered upper-bound validators becomes the maximum.
            slider.setMaxDate(smallerEqualsValidations.get(0).getValidationDate());
        }
    }

    @Override
    public void setValue(final String pValue) {
        super.setValue(pValue);
        // selectedTime is updated only when the superclass accepted a value, so clearing the field
        // leaves the previous instant in place.
        if (hasValue()) {
            setSelectedTimeInternal(pValue);
        }
    }

    public void setValueInstant(@NonNull final Instant pTime) {
        try {
            SimpleDateFormat serverDateFormat = getServerDateFormat(pTime);
            // Stores the formatted string first, so getDialogResult matches what is passed to the
            // superclass below.
            mRawValue = serverDateFormat.format(Date.from(pTime));
            // Remembered as the reset point that setLocalValidationError returns the slider to.
            getSlider().setInitialTime(pTime);
            // Calls the superclass directly, bypassing this class's setValue, so the string is not
            // parsed back into selectedTime; if any step throws, earlier steps stay applied and
            // the error is only logged.
            super.setValue(mRawValue);
        } catch (final Exception pE) {
            LogCat.stackTrace(TAG, "", pE);
        }
    }

    @Override
    public void updateView(EosUiViewHolder pHolder, final String value, int viewType) {
        // Only view type 1 gets the readable form; all other types receive the value unchanged.
        if (viewType == 1) {
            final String display = getReadableDateTime(value);
            super.updateView(pHolder, display, viewType);
        } else {
            super.updateView(pHolder, value, viewType);
        }
    }

    /**
     * Called at most once per instance, through getSlider.
     */
    public abstract ValidationDateSlider createSlider();

    @Override
    public EosUiViewHolderListItem onCreateView(LayoutInflater inflater, BaseLayoutField field) {
        EosUiViewHolderListItem viewHolderListItem = super.onCreateView(inflater, field);
        viewHolderListItem.setIconLeftDrawable(R.drawable.eos_ui_ic_time);
        return viewHolderListItem;
    }
}
