/*
 * Carries one cart product between three forms: Gson JSON, the mobile service DTO (fromDto and
 * toDto, recursing through sub-products) and Android parcels. In a parcel, the Parcel constructor
 * reads exactly what writeToParcel writes. The transient fields corrections, name, the cart
 * timestamp and params never reach JSON. Of these, name and the timestamp survive a parcel,
 * corrections travel only in the DTO, and params in neither. Identity is the guid alone, and the
 * timestamp drives shouldStayInCart, which BuyRequestBody uses to drop forgotten products.
 */
package de.rendavia.mticket.model.cartprice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import de.rendavia.mobileservice.cartPrice.dto.CartProductDto;
import de.rendavia.mobileservice.cartPrice.dto.CorrectionDto;
import de.rendavia.mobileservice.core.model.ValidationErrorDto;
import de.rendavia.mobileservice.productPresets.dto.ProductPresetDto;
import de.rendavia.mobileservice.productPresets.dto.ProductPresetsResponseDto;
import de.rendavia.mticket.common.GsonParcelUtils;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.gson.adapter.CorrectionMapperKt;
import de.rendavia.mticket.model.price.Correction;
import de.rendavia.mticket.model.price.ValidationError;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;

/**
 * One product in the cart as the shop server prices it (cartPrice): its identifier, the values of its
 * fields and personalization, its sub-products, and what the server answers (price, errors, corrections).
 * Gson reads it from the field handler's JSON, so the field names are the server's keys.
 */
public class CartProduct implements Parcelable {

    /**
     * Every parcel is rebuilt through the Parcel constructor, so a field added to writeToParcel
     * must be read there at the same position.
     */
    public static final Parcelable.Creator<CartProduct> CREATOR = new Parcelable.Creator<CartProduct>() {
        @Override
        public CartProduct createFromParcel(Parcel in) {
            return new CartProduct(in);
        }

        @Override
        public CartProduct[] newArray(int size) {
            return new CartProduct[size];
        }
    };

    /**
     * This is the cart key: equals and hashCode use only this field, and BuyRequestBody keys its
     * products by it. Two products that both lack a guid are equal only when they are the same
     * object.
     */
    @Nullable
    private String guid;
    @Nullable
    private ProductIdentifier identifier;
    /**
     * The field starts as an empty object, but a parcel or a DTO can set it to null. getFields
     * recreates it on read, so callers never get null from there.
     */
    @Nullable
    private JsonObject fields = new JsonObject();
    @Nullable
    private JsonObject personalization;
    /**
     * Null and empty are distinct states, and the parcel keeps them apart with a count of -1 for
     * null.
     */
    @Nullable
    @SerializedName("subproducts")
    private Map<String, CartProduct> subProducts;
    @Nullable
    private List<ValidationError> errors;
    /**
     * Gson skips this transient field, and the parcel does not carry it. It is filled only by
     * fromDto, so a product rebuilt from a parcel reports no corrections.
     */
    @Nullable
    private transient List<Correction> corrections;
    @SerializedName("similar_purchase")
    private boolean similarPurchase;
    @SerializedName("similar_purchase_confirmed")
    private boolean similarPurchaseConfirmed;
    /**
     * BigDecimal keeps the server's amount exact; in a parcel it travels through Java
     * serialization.
     */
    @Nullable
    private BigDecimal price;
    /**
     * Kept as the text the server sent; hasCreditAmount treats an empty string like null.
     */
    @Nullable
    @SerializedName("credit_amount")
    private String creditAmount;
    /**
     * Without SerializedName, its JSON key is the Java field name, unlike the snake_case keys
     * around it, unless the Gson instance sets a naming policy.
     */
    private boolean purchaseableAnonymous;
    @Nullable
    private String currency;
    @Nullable
    @SerializedName("device_identifier")
    private String deviceIdentifier;
    @Nullable
    private String origin;
    /**
     * Set by setNameAndCategory for display; it survives a parcel but is never sent to the server.
     */
    @Nullable
    private transient String name;
    /**
     * Wall-clock milliseconds of the last setUpdatedInCartTime call. The value 0 means never
     * stamped, which shouldStayInCart treats as never expiring.
     */
    private transient long updatedInCartTime;
    /**
     * Filled only by updateParamsIfEmpty. It is neither parceled nor part of the DTO, so it is
     * null after either trip.
     */
    @Nullable
    private transient Map<String, String> params;

    /** How long a product stays in the cart after it was last put there (a day). */
    private static final long CART_LIFETIME_MS = 24L * 60 * 60 * 1000;

    public CartProduct() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; one read out of place shifts every field
     * after it.
     */
    public CartProduct(Parcel in) {
        guid = in.readString();
        identifier = in.readParcelable(ProductIdentifier.class.getClassLoader());
        fields = GsonUtils.asObjectOrNull(GsonParcelUtils.readFromParcel(in));
        personalization = GsonUtils.asObjectOrNull(GsonParcelUtils.readFromParcel(in));
        // A count of -1 restores a null map and 0 an empty one. Any other negative count also
        // leaves the map null.
        int count = in.readInt();
        if (count >= 0) {
            subProducts = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String key = in.readString();
                subProducts.put(key, in.readParcelable(CartProduct.class.getClassLoader()));
            }
        }
        errors = ParcelUtils.readArrayList(in, ValidationError.class.getClassLoader());
        similarPurchase = in.readInt() != 0;
        similarPurchaseConfirmed = in.readInt() != 0;
        // readSerializable returns null for a price written as null, and the cast passes that
        // through.
        price = (BigDecimal) in.readSerializable();
        creditAmount = in.readString();
        purchaseableAnonymous = in.readInt() != 0;
        currency = in.readString();
        deviceIdentifier = in.readString();
        origin = in.readString();
        name = in.readString();
        updatedInCartTime = in.readLong();
    }

    /**
     * Gson objects are built by printing the DTO's JSON and parsing it again, and sub-products are
     * converted recursively. origin, name, params and the cart time are not in the DTO, so they
     * stay null, null, null and 0. A time of 0 means the product never counts as forgotten.
     */
    public static CartProduct fromDto(@NonNull CartProductDto dto) {
        CartProduct product = new CartProduct();
        product.guid = dto.getGuid();
        product.identifier = ProductIdentifier.fromDto(dto.getIdentifier());
        product.fields = dto.getFields() == null ? null : JsonParser.parseString(dto.getFields().toString()).getAsJsonObject();
        product.personalization = dto.getPersonalization() == null ? null
                : JsonParser.parseString(dto.getPersonalization().toString()).getAsJsonObject();
        if (dto.getSubproducts() != null) {
            product.subProducts = new HashMap<>();
            for (Map.Entry<String, CartProductDto> entry : dto.getSubproducts().entrySet()) {
                product.subProducts.put(entry.getKey(), fromDto(entry.getValue()));
            }
        }
        if (dto.getErrors() != null) {
            product.errors = new ArrayList<>();
            for (ValidationErrorDto error : dto.getErrors()) {
                product.errors.add(ValidationError.fromDto(error));
            }
        }
        if (dto.getCorrections() != null) {
            product.corrections = new ArrayList<>();
            for (CorrectionDto correction : dto.getCorrections()) {
                product.corrections.add(CorrectionMapperKt.toModel(correction));
            }
        }
        // Boolean.TRUE.equals turns a missing (null) flag into false instead of failing on
        // unboxing.
        product.similarPurchase = Boolean.TRUE.equals(dto.getSimilarPurchase());
        product.similarPurchaseConfirmed = Boolean.TRUE.equals(dto.getSimilarPurchaseConfirmed());
        product.price = dto.getPrice();
        product.creditAmount = dto.getCreditAmount();
        product.purchaseableAnonymous = Boolean.TRUE.equals(dto.getPurchaseableAnonymous());
        product.currency = dto.getCurrency();
        product.deviceIdentifier = dto.getDeviceIdentifier();
        return product;
    }

    /** The cart product a product preset stands for: its product and the products chosen for its sub-product fields. */
    public static CartProduct fromProductPresetResponseDto(@NonNull ProductPresetsResponseDto dto) {
        // Only identifiers are set, so the guid stays null and equals matches this product to no
        // other. getSubproducts is iterated without a null check, so the preset must carry a
        // sub-product map, even an empty one. Each sub-product keeps the default empty fields
        // object.
        CartProduct product = new CartProduct();
        product.identifier = ProductIdentifier.fromDto(dto.getIdentifier());
        product.subProducts = new HashMap<>();
        for (Map.Entry<String, ProductPresetDto> entry : dto.getSubproducts().entrySet()) {
            CartProduct subProduct = new CartProduct();
            subProduct.identifier = ProductIdentifier.fromDto(entry.getValue().getIdentifier());
            product.subProducts.put(entry.getKey(), subProduct);
        }
        return product;
    }

    /**
     * Mirrors fromDto: sub-products, errors and corrections are converted one by one, and a null
     * list or map stays null rather than becoming empty.
     */
    public CartProductDto toDto() {
        Map<String, CartProductDto> subProductDtos = null;
        if (subProducts != null) {
            subProductDtos = new HashMap<>();
            for (Map.Entry<String, CartProduct> entry : subProducts.entrySet()) {
                subProductDtos.put(entry.getKey(), entry.getValue().toDto());
            }
        }
        List<ValidationErrorDto> errorDtos = null;
        if (errors != null) {
            errorDtos = new ArrayList<>();
            for (ValidationError error : errors) {
                errorDtos.add(error.toDto());
            }
        }
        List<CorrectionDto> correctionDtos = null;
        if (corrections != null) {
            correctionDtos = new ArrayList<>();
            for (Correction correction : corrections) {
                correctionDtos.add(CorrectionMapperKt.toDto(correction));
            }
        }
        // Arguments follow the DTO constructor's order. origin, name, params and the cart time are
        // not passed, so they are lost on this path.
        return new CartProductDto(guid, identifier == null ? null : identifier.toDto(), toKotlinJson(fields),
                toKotlinJson(personalization), subProductDtos, errorDtos, correctionDtos, similarPurchase,
                similarPurchaseConfirmed, price, creditAmount, purchaseableAnonymous, currency, deviceIdentifier);
    }

    @Nullable
    private static kotlinx.serialization.json.JsonObject toKotlinJson(@Nullable JsonObject json) {
        // The Gson object is printed, parsed by kotlinx and read back as an object. Since the
        // input is a Gson object, its text is always a JSON object.
        return json == null ? null : JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json.toString()));
    }

    @Nullable
    public String getGuid() {
        return guid;
    }

    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    /** Whether the product is sold outside this shop (its identifier's type). */
    public boolean isExternalProduct() {
        return getProductIdentifier() != null && getProductIdentifier().isExternalProduct();
    }

    public ProductIdentifier getProductIdentifier() {
        return identifier;
    }

    public void setProductIdentifier(@Nullable ProductIdentifier identifier) {
        this.identifier = identifier;
    }

    /**
     * Creates and stores an empty object when the field is null, so additions made through the
     * returned object are kept.
     */
    public JsonObject getFields() {
        if (fields == null) {
            fields = new JsonObject();
        }
        return fields;
    }

    @Nullable
    public JsonObject getPersonalization() {
        return personalization;
    }

    /**
     * Unlike getFields and getCorrections, this getter can return null.
     */
    public Map<String, CartProduct> getSubProducts() {
        return subProducts;
    }

    public void setSubProducts(@Nullable Map<String, CartProduct> subProducts) {
        this.subProducts = subProducts;
    }

    public List<ValidationError> getErrors() {
        return errors;
    }

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    /**
     * When the field is null, a new list is returned but not stored, so anything added to it is
     * lost.
     */
    public List<Correction> getCorrections() {
        return corrections == null ? new ArrayList<>() : corrections;
    }

    public boolean getSimilarPurchase() {
        return similarPurchase;
    }

    public void setSimilarPurchase(boolean similarPurchase) {
        this.similarPurchase = similarPurchase;
    }

    public boolean getHasSimilarPurchaseConfirmed() {
        return similarPurchaseConfirmed;
    }

    public void setHasSimilarPurchaseConfirmed(boolean confirmed) {
        this.similarPurchaseConfirmed = confirmed;
    }
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(@Nullable BigDecimal price) {
        this.price = price;
    }

    @Nullable
    public String getCreditAmount() {
        return creditAmount;
    }

    /**
     * An empty string counts as no credit amount, just like null.
     */
    public boolean hasCreditAmount() {
        return creditAmount != null && !creditAmount.isEmpty();
    }

    /**
     * Reads the same field as isPurchaseableAnonymous.
     */
    public boolean isAnonPurchaseable() {
        return purchaseableAnonymous;
    }

    public boolean isPurchaseableAnonymous() {
        return purchaseableAnonymous;
    }

    public void setPurchaseableAnonymous(boolean purchaseableAnonymous) {
        this.purchaseableAnonymous = purchaseableAnonymous;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
    }

    @Nullable
    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(@Nullable String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    @Nullable
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(@Nullable String origin) {
        this.origin = origin;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /** Takes the name the cart shows from the product. */
    public void setNameAndCategory(Context context, @Nullable BaseProduct product) {
        // A null product leaves the current name unchanged.
        if (product != null) {
            name = product.getTicketName();
        }
    }

    public long getUpdatedInCartTime() {
        return updatedInCartTime;
    }

    public void setUpdatedInCartTime(Context context) {
        // Calling this again restarts the lifetime that shouldStayInCart measures.
        updatedInCartTime = System.currentTimeMillis();
    }

    /** False once the product was put in the cart longer ago than the cart keeps it ("forgotten"). */
    public boolean shouldStayInCart(Context context) {
        // Example: a product stamped at 1,000,000 and checked at 87,400,000 has a difference of
        // exactly CART_LIFETIME_MS, so it is dropped; one millisecond earlier it stays. A clock
        // set back gives a negative difference, so the product stays.
        return updatedInCartTime == 0 || System.currentTimeMillis() - updatedInCartTime < CART_LIFETIME_MS;
    }

    /** Keeps the product's params, unless this cart product already has some. */
    public void updateParamsIfEmpty(@Nullable Map<String, String> productParams) {
        // An empty map counts as empty and is replaced. Passing null then resets the params to
        // null. The stored map is a copy, so later changes to the caller's map do not reach it.
        if (params == null || params.isEmpty()) {
            params = productParams == null ? null : new HashMap<>(productParams);
        }
    }

    @Nullable
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeParcelable(identifier, flags);
        GsonParcelUtils.writeToParcel(fields, dest);
        GsonParcelUtils.writeToParcel(personalization, dest);
        if (subProducts == null) {
            // The marker -1 tells the Parcel constructor to leave the map null instead of creating
            // an empty one.
            dest.writeInt(-1);
        } else {
            dest.writeInt(subProducts.size());
            for (Map.Entry<String, CartProduct> entry : subProducts.entrySet()) {
                dest.writeString(entry.getKey());
                // Each sub-product is written through its own writeToParcel, so nested
                // sub-products are written recursively.
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        ParcelUtils.writeCollection(dest, errors, flags);
        dest.writeInt(similarPurchase ? 1 : 0);
        dest.writeInt(similarPurchaseConfirmed ? 1 : 0);
        dest.writeSerializable(price);
        dest.writeString(creditAmount);
        dest.writeInt(purchaseableAnonymous ? 1 : 0);
        dest.writeString(currency);
        dest.writeString(deviceIdentifier);
        dest.writeString(origin);
        dest.writeString(name);
        dest.writeLong(updatedInCartTime);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CartProduct)) return false;
        // one cart entry per guid: the cart replaces the entry whose guid an edited product carries
        return guid != null && guid.equals(((CartProduct) other).guid);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null guid. This agrees with equals, because equal
        // products always share a non-null guid.
        return java.util.Objects.hashCode(guid);
    }
}
