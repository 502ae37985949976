/*
 * Wraps a single ProductIdentifier. A voucher's product can then travel in a Parcel, with the
 * identifier written as a nested Parcelable, and convert to and from VoucherProductDto by
 * converting the identifier itself.
 */
package de.rendavia.mticket.model.cartprice;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mobileservice.cartPrice.dto.VoucherProductDto;
import de.rendavia.mticket.model.product.ProductIdentifier;

public class VoucherProduct implements Parcelable {

    private ProductIdentifier identifier;

    public VoucherProduct(ProductIdentifier identifier) {
        this.identifier = identifier;
    }

    public VoucherProduct(Parcel in) {
        // Uses ProductIdentifier's class loader so the nested Parcelable written by writeToParcel
        // can be rebuilt.
        identifier = in.readParcelable(ProductIdentifier.class.getClassLoader());
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        identifier = productIdentifier;
    }

    public ProductIdentifier getProductIdentifier() {
        return identifier;
    }

    public static final Parcelable.Creator<VoucherProduct> CREATOR = new Parcelable.Creator<VoucherProduct>() {

        @Override
        public VoucherProduct createFromParcel(Parcel source) {
            return new VoucherProduct(source);
        }

        @Override
        public VoucherProduct[] newArray(int size) {
            return new VoucherProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(identifier, flags);
    }

    public VoucherProductDto toDto() {
        // Dereferences identifier, so an instance built with a null identifier fails here; fromDto
        // mirrors this by rebuilding the identifier from the DTO.
        return new VoucherProductDto(identifier.toDto());
    }

    public static VoucherProduct fromDto(VoucherProductDto voucherProductDto) {
        return new VoucherProduct(ProductIdentifier.fromDto(voucherProductDto.getIdentifierDto()));
    }

}
