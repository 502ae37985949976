/*
 * Holds one error from the shop server, tied to a product and field where those are set; for an
 * error that names neither, the identifier, field and block stay null. It converts to and from the
 * mobileService ValidationErrorDto. It also travels between Android components as a Parcelable,
 * writing its five values in one fixed order that the Parcel constructor reads back.
 */
package de.rendavia.mticket.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mobileservice.core.model.ValidationErrorDto;
import de.rendavia.mticket.model.product.ProductIdentifier;

/**
 * An error the shop server reports for a product, a field of it, or the whole cart.
 */
public class ValidationError implements Parcelable {

    public static final Parcelable.Creator<ValidationError> CREATOR = new Parcelable.Creator<ValidationError>() {
        @Override
        public ValidationError createFromParcel(Parcel in) {
            return new ValidationError(in);
        }

        @Override
        public ValidationError[] newArray(int size) {
            return new ValidationError[size];
        }
    };

    @Nullable
    private ProductIdentifier identifier;
    @Nullable
    @SerializedName("field_name")
    private String fieldName;
    @Nullable
    @SerializedName("field_request_block")
    private String fieldRequestBlock;
    @SerializedName("error_message")
    private String errorMessage;
    @Nullable
    @SerializedName("error_code")
    private String errorCode;

    /**
     * Builds an error that has only a message; identifier, field, block and code stay null, so
     * toDto later sends an empty code.
     */
    public ValidationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ValidationError(@Nullable ProductIdentifier identifier, @Nullable String fieldName, @Nullable String fieldRequestBlock,
                           String errorMessage, @Nullable String errorCode) {
        this.identifier = identifier;
        this.fieldName = fieldName;
        this.fieldRequestBlock = fieldRequestBlock;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; changing one side without
     * the other would shift every later value into the wrong field.
     */
    protected ValidationError(Parcel in) {
        identifier = in.readParcelable(ProductIdentifier.class.getClassLoader());
        fieldName = in.readString();
        fieldRequestBlock = in.readString();
        errorMessage = in.readString();
        errorCode = in.readString();
    }

    /**
     * Copies every DTO value unchanged, passing only the identifier through
     * ProductIdentifier.fromDto.
     */
    public static ValidationError fromDto(@NonNull ValidationErrorDto dto) {
        return new ValidationError(ProductIdentifier.fromDto(dto.getIdentifier()),
                dto.getFieldName(), dto.getFieldRequestBlock(), dto.getErrorMessage(), dto.getErrorCode());
    }

    public ValidationErrorDto toDto() {
        // A null identifier stays null, but a null error code becomes an empty string, so
        // fromDto(toDto()) gives an error whose code is empty rather than null.
        return new ValidationErrorDto(identifier == null ? null : identifier.toDto(), fieldName, fieldRequestBlock,
                errorMessage, errorCode == null ? "" : errorCode);
    }

    @Nullable
    public ProductIdentifier getIdentifier() {
        return identifier;
    }

    @Nullable
    public String getFieldName() {
        return fieldName;
    }

    @Nullable
    public String getFieldRequestBlock() {
        return fieldRequestBlock;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout: identifier, field name, request block, message,
        // code.
        dest.writeParcelable(identifier, flags);
        dest.writeString(fieldName);
        dest.writeString(fieldRequestBlock);
        dest.writeString(errorMessage);
        dest.writeString(errorCode);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns only the message, so concatenating or logging an error shows just its text.
        return errorMessage;
    }
}
