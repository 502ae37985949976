/*
 * Renders and edits a zone selection form field: it reads zone count limits and length bounds from
 * layout content, opens a zone choice dialog on click, and stores the picked zones. The selection
 * lives in selectedZones, which setValue refills from a JSON array, a single JSON string or a
 * comma-separated fallback, and which is shown as a comma-joined string. When the manager reports
 * a product change, onRefreshZoneFieldCount reloads the limits and label and clears a selection
 * that no longer fits them. ZoneValidator and VisibleIfZone read the same limits, and putJsonValue
 * writes the zones back as a JSON array.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mobileservice.core.model.ContentDto;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.rendavia.mticket.view.validator.Validator;
import de.rendavia.mticket.view.viewtypes.choice.dialog.DialogCallback;
import de.rendavia.mticket.view.viewtypes.choice.dialog.DialogResult;
import de.rendavia.mticket.view.viewtypes.choice.dialog.ViewTypeChoiceZoneDialog;
import de.rendavia.mticket.view.viewtypes.content.VisibleIf;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the chosen zone strings from the dialog and zone count refreshes from the
 * LayoutFieldManager, so its state is updated from both directions.
 */
public class ViewTypeZone extends ViewType implements DialogCallback<List<String>>, LayoutFieldManager.OnRefreshZoneFieldCountListener {

    private static final String TAG = "ViewTypeZone";

    /**
     * Maximum number of zones the user may pick; 0 hides the field through VisibleIfZone.
     */
    private int zone_number = 0;
    /**
     * Minimum number of zones; isVisibleConfigured needs it above 0, and ZoneValidator only
     * enforces it when non-zero.
     */
    private int zone_number_required = 0;
    /**
     * Content type and the two length bounds below are only passed on to the choice dialog.
     */
    private String zone_content_type = "";
    private int zone_min_length = 0;
    private int zone_max_length = 100;
    /**
     * Current selection, owned by this field; setValue clears and refills it, and getSelectedZones
     * hands out this same list.
     */
    private final List<String> selectedZones = new ArrayList<>();

    /**
     * Last product whose zone content was applied; a refresh for the same product identifier is
     * skipped.
     */
    private BaseProduct mProduct;

    /**
     * Non-null while the too-few-zones dialog is showing, so a second result cannot open another
     * one; the dismiss listener clears it.
     */
    private AlertDialog mCustomDialog = null;

    public ViewTypeZone(final LayoutFieldManager manager) {
        super(manager, "location");

        // Applies the model's own zone content first, so limits exist before any product refresh
        // replaces them.
        handleZoneContent(getModel().getContent());

        final String errorString = getContext().getString(R.string.eos_ms_validator_zone);
        getValidators().add(new ZoneValidator(ViewTypeZone.this, errorString));
    }

    @Override
    public String getDefaultValue() {
        return "";
    }

    @Override
    public VisibleIf getVisibleIfOnDemand() {
        return new VisibleIfZone(ViewTypeZone.this);
    }

    @Override
    public boolean isVisibleConfigured() {
        return super.isVisibleConfigured() && zone_number_required > 0;
    }

    /**
     * Takes the product's zone content label when non-empty, else the product's zone layout field
     * label; without a product the model label is used.
     */
    private String findLabelText(final BaseProduct product) {
        final String text;

        if (product != null) {
            final ContentDto content = product.getZoneLayoutFieldContent();
            if (content.getLabel() != null && content.getLabel().length() > 0) {
                text = content.getLabel();
            } else {
                text = product.getZoneLayoutField().getLabel();
            }
        } else {
            text = getModel().getLabel();
        }

        return text;
    }

    /**
     * Copies each limit only when the content provides it, so an absent value keeps what earlier
     * content or the default set; visibility is then recomputed from the new limits.
     */
    private void handleZoneContent(final ContentDto content) {
        if (content == null) {
            return;
        }
        LogCat.v(TAG, "handleZoneContent content: " + content);

        if (content.getNumber() != null) {
            zone_number = content.getNumber();
        }

        if (content.getNumberRequired() != null) {
            zone_number_required = content.getNumberRequired();
        }

        if (content.getContentType() != null) {
            zone_content_type = content.getContentType();
        }

        if (content.getMinLength() != null) {
            zone_min_length = content.getMinLength();
        }

        if (content.getMaxLength() != null) {
            zone_max_length = content.getMaxLength();
        }

        updateViewVisibility();
    }

    /**
     * Only a Positive result changes the field. The zones pass through setValue as a JSON array
     * string, which refills selectedZones before the count check below reads it.
     */
    @Override
    public void onDialogFinished(@NonNull final DialogResult<List<String>> dialogResult) {
        if (dialogResult instanceof DialogResult.Positive) {
            final List<String> zones = ((DialogResult.Positive<List<String>>) dialogResult).getValue();
            JsonArray zonesArray = zonesToJsonArray(zones);
            setValue(zonesArray.toString());

            // E.g. with zone_number 3 and one zone picked, the message is shown with 2, unless a
            // dialog is already open or the active backend hides this warning.
            if (selectedZones.size() < zone_number && mCustomDialog == null && !BackendManager.getActiveBackend().hasFeatureHideZonesRequiredDialog()) {
                final String msg = getContext().getString(R.string.eos_ms_field_zones_required, String.valueOf(zone_number - selectedZones.size()));
                mCustomDialog = CustomErrorDialog.build(getContext(), msg)
                        .setTitle(R.string.eos_ms_field_zones_required_title)
                        .setOnDismissListener(dialog -> mCustomDialog = null)
                        .show();
            }
        }
    }

    /**
     * Each zone is trimmed before being stored as a JSON string, so " A " is sent as "A".
     */
    @NonNull
    private JsonArray zonesToJsonArray(@NonNull final List<String> zones) {
        final JsonArray array = new JsonArray();

        for (final String zone : zones) {

            final String _zone = zone.trim();
            array.add(_zone == null ? JsonNull.INSTANCE : new JsonPrimitive(_zone));
        }

        return array;
    }

    /**
     * Display form, e.g. [A, B] gives "A, B"; an empty list gives an empty string.
     */
    @NonNull
    private String zonesToString(@NonNull final List<String> zones) {
        final StringBuilder builder = new StringBuilder();

        boolean first = true;

        for (final String zone : zones) {
            if (!first) {
                builder.append(", ");
            }
            first = false;

            builder.append(zone);
        }

        return builder.toString();
    }

    /**
     * Visibility rule supplied on demand: shown whenever the current maximum zone count is
     * positive, read live from the outer field.
     */
    public class VisibleIfZone extends VisibleIf {

        public VisibleIfZone(ViewType viewType) {
            super(viewType);
        }

        @Override
        public boolean isVisible() {
            return zone_number > 0;
        }
    }

    /**
     * The error is cleared on every call, even for a null product, which is then ignored.
     */
    @Override
    public void onRefreshZoneFieldCount(final BaseProduct product) {

        resetError();

        if (product == null) {
            return;
        }

        final BaseProduct oldProduct = mProduct;

        // Same identifier means the limits are already applied, so only the caller is logged.
        if (oldProduct != null && oldProduct.getProductIdentifier().equals(product.getProductIdentifier())) {
            LogCat.v(TAG, "onRefreshZoneFieldCount NO refresh required");

            // The caller is found by throwing and catching an exception and reading the class and
            // method of stack frame 5; a class that cannot be loaded is logged as null.
            final StringBuilder builder = new StringBuilder("Called by ");
            Class clazz = null;
            try {
                throw new Exception();
            } catch (Exception e) {
                try {
                    clazz = Class.forName(e.getStackTrace()[5].getClassName());
                } catch (ClassNotFoundException e1) {
                    // the caller class stays null when it cannot be loaded
                }
            }
            builder.append(clazz).append(".");

            String methodName = null;
            try {
                throw new Exception();
            } catch (Exception e) {
                methodName = e.getStackTrace()[5].getMethodName();
            }
            builder.append(methodName);
            LogCat.v(TAG, builder.toString());
        } else {
            LogCat.v(TAG, "onRefreshZoneFieldCount refresh for product " + product.getTicketName() + " identifier= " + product.getProductIdentifier());

            // Limits first, then the label, so the bounds check below uses the new product's
            // counts.
            handleZoneContent(product.getZoneLayoutFieldContent());
            setLabel(findLabelText(product));

            // Clears a selection outside the range from required to maximum; e.g. with required 1
            // and maximum 2, an empty selection or three zones reset to the empty default.
            if (selectedZones.size() < zone_number_required || selectedZones.size() > zone_number) {
                setValue(getDefaultValue());
            }

            // Stored only after the refresh, so the next call for the same product is skipped.
            mProduct = product;
        }
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {

        resetError();

        // The dialog gets the current selection and all limits and reports back through
        // onDialogFinished.
        new ViewTypeChoiceZoneDialog(getContext(), this, getModel().getLabel(), zone_content_type, zone_number_required, zone_number, zone_min_length, zone_max_length, selectedZones).show();
    }

    /**
     * An empty selection writes nothing into the collector; otherwise the trimmed zones go in as a
     * JSON array.
     */
    @Override
    public void putJsonValue(JsonObject collector, boolean autoRemove, boolean forceEmpty) {
        JsonArray zones = zonesToJsonArray(selectedZones);
        if (!zones.isEmpty()) {
            addJsonElementToRequestBlock(collector, zones);
        }
    }

    public class ZoneValidator extends Validator {

        public ZoneValidator(ViewType viewType, String errorString) {
            super(viewType, errorString);
        }

        /**
         * Reads the limits through the static accessors of the outer field, not the viewType
         * argument.
         */
        @Override
        public boolean onValidate(final ViewType viewType, final boolean empty) {

            boolean valid = true;
            // when the view is not visible it is always valid
            if (ViewTypeZone.this.getViewHolder().getView().getVisibility() != View.GONE) {
                // Fails only when a required count is set and fewer zones are selected; the
                // maximum is not checked here.
                if (getZoneNumberRequired(ViewTypeZone.this) != 0 && getSelectedZones(ViewTypeZone.this).size() < getZoneNumberRequired(ViewTypeZone.this)) {
                    valid = false;
                }
            }

            return valid;
        }
    }

    /**
     * The field value stored afterwards is the display string, not the JSON; putJsonValue rebuilds
     * JSON from selectedZones.
     */
    @Override
    public void setValue(final String json) {
        selectedZones.clear();

        if (json != null && !json.isEmpty()) {
            JsonElement jsonEl;
            JsonArray zones;
            try {
                // A JSON array gives one zone per element, e.g. ["A","B"] gives A and B; a JSON
                // string gives one zone; other JSON types leave the selection empty.
                jsonEl = JsonParser.parseString(json);
                if (jsonEl instanceof JsonArray) {
                    zones = jsonEl.getAsJsonArray();
                    for (final JsonElement zone : zones) {
                        selectedZones.add((zone.getAsString()));
                    }
                } else if (jsonEl instanceof JsonPrimitive) {
                    String zone = jsonEl.getAsString();
                    selectedZones.add(zone);
                }
            } catch (JsonSyntaxException e) {
                // Text that fails to parse as JSON is split on commas, keeping trimmed pieces that
                // StringUtils.isGraphic accepts.
                for (final String zone : json.split(",")) {
                    if (StringUtils.isGraphic(zone)) {
                        selectedZones.add(zone.trim());
                    }
                }
            }
        }
        forceSetValue(zonesToString(selectedZones));
    }

    /**
     * Writes into the holder's value text, the slot onCreateView fills with the layout label.
     */
    public void setLabel(final String text) {
        getViewHolder().setValueText(text);
    }

    @Override
    public void updateView(EosUiViewHolder viewHolder, @Nullable String value, int layoutFieldStatus) {
        // With status 1 an empty or null value is replaced by the default choice text before the
        // base class draws it.
        if (layoutFieldStatus == 1 && (value == null || value.isEmpty())) {
            value = getContext().getString(R.string.eos_ms_choice_default_value);
        }

        super.updateView(viewHolder, value, layoutFieldStatus);
    }

    @Override
    public EosUiViewHolderListItem onCreateView(LayoutInflater inflater, BaseLayoutField layoutField) {
        // List item with the icon style attribute; the headline shows the default choice text and
        // the value text shows the layout label.
        final EosUiListItem listItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconImageStyle);
        final EosUiViewHolderListItem itemHolder = new EosUiViewHolderListItem(listItem);
        itemHolder.setValueText(layoutField.getLabel());
        itemHolder.setHeadlineText(getContext().getResources().getString(R.string.eos_ms_choice_default_value));
        itemHolder.setIconLeftDrawable(R.drawable.eos_ui_ic_map_marked);
        return itemHolder;
    }

    /**
     * Used by ZoneValidator; returns the raw-typed live selection list.
     */
    static public List getSelectedZones(ViewTypeZone instance) {
        return instance.selectedZones;
    }

    static public int getZoneNumber(ViewTypeZone instance) {
        return instance.zone_number;
    }

    static public int getZoneNumberRequired(ViewTypeZone instance) {
        return instance.zone_number_required;
    }
}
