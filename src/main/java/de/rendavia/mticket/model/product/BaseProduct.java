/*
 * Holds one shop product as the app reads it: Gson fills the fields from the JSON keys named in
 * the annotations, and setters let other code build it field by field. On top of these, getters
 * offer derived views: the starting price parsed from its string, block and parameter collections
 * that are never null, and searches over the layout fields for sub-product choices and the
 * validation date. The same Gson JSON carries the product through a Parcel, so only the values
 * Gson writes and reads survive that trip.
 */
package de.rendavia.mticket.model.product;

import de.rendavia.mobileservice.core.model.ContentDto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.model.BaseModel;
import de.rendavia.mticket.model.product.category_tree.app_models.NextAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product of the shop: its name and description, when it is on sale, its starting price and
 * the layout blocks a buyer fills in. Gson reads it from the mobileService product JSON, the
 * product repository from its table row.
 */
public class BaseProduct extends BaseModel implements android.os.Parcelable, PresentableProduct {
    @SerializedName("identifier")
    private ProductIdentifier productIdentifier;
    @SerializedName("ticket_name")
    private String ticketName;
    @SerializedName("ticket_matching_name")
    private String ticketMatchingName;
    @SerializedName("ticket_description")
    private String ticketDescription;
    @SerializedName("ticket_description_html")
    private String ticketDescriptionHtml;
    @SerializedName("sale_date_from")
    private Date saleDateFrom;
    @SerializedName("sale_date_to")
    private Date saleDateTo;
    /**
     * Boolean and int fields missing from the JSON keep their Java defaults, so an absent key
     * reads as false or 0.
     */
    @SerializedName("anonymous")
    private boolean anonymous;
    @SerializedName("is_unsaleable")
    private boolean unsaleable;
    @SerializedName("instantly_validity_hint")
    private String instantlyValidityHint;
    @SerializedName("divergent_price_hint")
    private String divergentPriceHint;
    @SerializedName("purchasable_via_timetable")
    private boolean purchasableViaTimetable;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("storable_as_favorite")
    private boolean storableAsFavorite;
    /**
     * Null when the key is absent; its getter and setter pass it through with no fallback, unlike
     * getParams.
     */
    @SerializedName("process_change_relation")
    private HashMap<String, String> processChangeRelation;
    @SerializedName("needs_authentication")
    private boolean needsAuthentication;
    @SerializedName("semester_type")
    private int semesterType;
    /**
     * Kept as the server's string; getStartingPrice parses it on each call instead of storing a
     * BigDecimal.
     */
    @SerializedName("starting_price")
    private String startingPriceString;
    @SerializedName("currency")
    private String currency;
    /**
     * Starts as an empty list, but a setter call or an explicit JSON null can replace it with
     * null, which getLayoutBlocks covers.
     */
    @SerializedName("layout_blocks")
    private List<BaseLayoutBlock> layoutBlocks = new ArrayList<>();
    @SerializedName("next_action")
    private NextAction nextAction;
    /**
     * The class has no setter for it, so only Gson fills it; getParams hides a null value.
     */
    @SerializedName("params")
    private Map<String, String> params = new HashMap<>();
    @SerializedName("ticket_security_enabled")
    private boolean ticketSecurityEnabled;
    @SerializedName("ticket_security_fallback")
    private boolean ticketSecurityFallback;

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTicketMatchingName() {
        return ticketMatchingName;
    }

    public void setTicketMatchingName(String ticketMatchingName) {
        this.ticketMatchingName = ticketMatchingName;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public void setTicketDescription(String ticketDescription) {
        this.ticketDescription = ticketDescription;
    }

    public String getTicketDescriptionHtml() {
        return ticketDescriptionHtml;
    }

    public void setTicketDescriptionHtml(String ticketDescriptionHtml) {
        this.ticketDescriptionHtml = ticketDescriptionHtml;
    }

    @Nullable
    public Date getSaleDateFrom() {
        return saleDateFrom;
    }

    public void setSaleDateFrom(@Nullable Date saleDateFrom) {
        this.saleDateFrom = saleDateFrom;
    }

    @Nullable
    public Date getSaleDateTo() {
        return saleDateTo;
    }

    public void setSaleDateTo(@Nullable Date saleDateTo) {
        this.saleDateTo = saleDateTo;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isUnsaleable() {
        return unsaleable;
    }

    public void setUnsaleable(boolean unsaleable) {
        this.unsaleable = unsaleable;
    }

    public String getInstantlyValidityHint() {
        return instantlyValidityHint;
    }

    public void setInstantlyValidityHint(String instantlyValidityHint) {
        this.instantlyValidityHint = instantlyValidityHint;
    }

    public String getDivergentPriceHint() {
        return divergentPriceHint;
    }

    public void setDivergentPriceHint(String divergentPriceHint) {
        this.divergentPriceHint = divergentPriceHint;
    }

    public boolean isPurchasableViaTimetable() {
        return purchasableViaTimetable;
    }

    public void setPurchasableViaTimetable(boolean purchasableViaTimetable) {
        this.purchasableViaTimetable = purchasableViaTimetable;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public boolean isStorableAsFavorite() {
        return storableAsFavorite;
    }

    public void setStorableAsFavorite(boolean storableAsFavorite) {
        this.storableAsFavorite = storableAsFavorite;
    }

    @Nullable
    public HashMap<String, String> getProcessChangeRelation() {
        return processChangeRelation;
    }

    public void setProcessChangeRelation(@Nullable HashMap<String, String> processChangeRelation) {
        this.processChangeRelation = processChangeRelation;
    }

    public boolean needsAuthentication() {
        return needsAuthentication;
    }

    public void setNeedsAuthentication(boolean needsAuthentication) {
        this.needsAuthentication = needsAuthentication;
    }

    public int getSemesterType() {
        return semesterType;
    }

    public void setSemesterType(int semesterType) {
        this.semesterType = semesterType;
    }

    @Nullable
    public String getStartingPriceString() {
        return startingPriceString;
    }

    public void setStartingPriceString(@Nullable String startingPriceString) {
        this.startingPriceString = startingPriceString;
    }

    /** The lowest price of the product, or null when the server gave none. */
    @Nullable
    public BigDecimal getStartingPrice() {
        // Parses on each call. For example, "12.50" gives a BigDecimal of 12.50 with scale 2, and
        // null or "" gives null. A string that is not a number makes the BigDecimal constructor
        // throw NumberFormatException.
        return startingPriceString == null || startingPriceString.isEmpty() ? null : new BigDecimal(startingPriceString);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<BaseLayoutBlock> getLayoutBlocks() {
        // When the field is null this returns a fresh empty list without storing it, so anything
        // added to that list is lost; loops over the result never see null.
        return layoutBlocks != null ? layoutBlocks : new ArrayList<>();
    }

    public void setLayoutBlocks(List<BaseLayoutBlock> layoutBlocks) {
        this.layoutBlocks = layoutBlocks;
    }

    @Nullable
    public NextAction getNextAction() {
        return nextAction;
    }

    public void setNextAction(@Nullable NextAction nextAction) {
        this.nextAction = nextAction;
    }

    @NonNull
    public Map<String, String> getParams() {
        // Same rule as getLayoutBlocks: a null map gives a new, unstored empty map.
        return params != null ? params : new HashMap<>();
    }

    public boolean isTicketSecurityEnabled() {
        return ticketSecurityEnabled;
    }

    public void setTicketSecurityEnabled(boolean ticketSecurityEnabled) {
        this.ticketSecurityEnabled = ticketSecurityEnabled;
    }

    public boolean isTicketSecurityFallback() {
        return ticketSecurityFallback;
    }

    public void setTicketSecurityFallback(boolean ticketSecurityFallback) {
        this.ticketSecurityFallback = ticketSecurityFallback;
    }

    public boolean isExternalProduct() {
        // False when the product has no identifier, rather than failing on null.
        return productIdentifier != null && productIdentifier.isExternalProduct();
    }

    /** The fields of all blocks that choose sub-products. */
    @NonNull
    public List<BaseLayoutField> getSubProductFields() {
        // Walks the blocks and then their fields in order, so the result keeps the layout order; a
        // product without blocks gives an empty list.
        List<BaseLayoutField> fields = new ArrayList<>();
        for (BaseLayoutBlock block : getLayoutBlocks()) {
            for (BaseLayoutField field : block.getFields()) {
                if (field.isSubProductField()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The content of the product's "validation_date" field (the day the ticket starts), or null. */
    @Nullable
    public ContentDto getValidationDateContent() {
        for (BaseLayoutBlock block : getLayoutBlocks()) {
            for (BaseLayoutField field : block.getFields()) {
                // The constant comes first, so a field without a name is skipped instead of
                // throwing; the first matching field wins, even when its content is null.
                if ("validation_date".equals(field.getName())) {
                    return field.getContent();
                }
            }
        }
        // Null both when no field has this name and when the matching field has no content.
        return null;
    }

    public boolean hasInstantlyValidityHint() {
        // Trimmed before the check, so a hint made only of spaces counts as none;
        // hasDivergentPriceHint follows the same rule.
        return instantlyValidityHint != null && !instantlyValidityHint.trim().isEmpty();
    }

    public boolean hasDivergentPriceHint() {
        return divergentPriceHint != null && !divergentPriceHint.trim().isEmpty();
    }

    /**
     * Whether a contingent must be registered for the product before it is bought. The stored
     * products (BaseProductEntity) keep no such flag, so no stored product asks for it.
     */
    public boolean isContingentRequestRequired() {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseProduct{" + productIdentifier + ", " + ticketName + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A product travels through a Bundle (the storable product screen's arguments) as its
     * mobileService JSON.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes the whole product as one JSON string through GsonUtils.getGson(); any field Gson
        // skips is lost on the way, and CREATOR must read the string back the same way.
        dest.writeString(de.rendavia.mticket.common.GsonUtils.getGson().toJson(this));
    }

    public static final Creator<BaseProduct> CREATOR = new Creator<BaseProduct>() {
        @Override
        public BaseProduct createFromParcel(android.os.Parcel in) {
            // Reads the single string that writeToParcel wrote and lets Gson rebuild the product,
            // so the receiver gets a new object whose nested values are rebuilt from the JSON.
            return de.rendavia.mticket.common.GsonUtils.getGson().fromJson(in.readString(), BaseProduct.class);
        }

        @Override
        public BaseProduct[] newArray(int size) {
            // Array creator for the typed array methods of Parcel; its slots start as null.
            return new BaseProduct[size];
        }
    };
}
