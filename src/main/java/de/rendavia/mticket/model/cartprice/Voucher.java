/*
 * Models a voucher in the cart price area as a code, a type, a list of VoucherProduct entries and
 * a requiresLogin flag. It converts two ways: to and from an Android Parcel through writeToParcel,
 * the Parcel constructor and CREATOR, and to and from VoucherDto through toDto and fromDto, which
 * map each product with the mapper classes. Parcel and DTO both carry code, type and products in
 * that order. Neither carries requiresLogin, and equals and hashCode ignore it, so it lives only
 * on the instance where it was set.
 */
package de.rendavia.mticket.model.cartprice;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mobileservice.cartPrice.dto.VoucherDto;
import de.rendavia.mobileservice.cartPrice.dto.VoucherProductDto;
import de.rendavia.mticket.common.ParcelUtils;

import app.core.VoucherPriceMapper;
import app.core.VoucherProductFromDtoMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Voucher implements Parcelable {
    private String code;
    private String type;
    private List<VoucherProduct> products;
    private boolean requiresLogin;

    public Voucher() {
        products = new ArrayList<>();
    }

    public Voucher(String code) {
        products = new ArrayList<>();
        setCode(code);
    }

    /**
     * Stores the given list itself, so later changes made through the caller's reference show up
     * in this voucher; requiresLogin stays false.
     */
    public Voucher(String code, String type, List<VoucherProduct> products) {
        this.code = code;
        this.type = type;
        this.products = products;
    }

    /**
     * Takes only the code from the source voucher: type stays null, products is a new empty list
     * and requiresLogin is false.
     */
    public Voucher(Voucher voucher) {
        products = new ArrayList<>();
        code = voucher.getCode();
    }

    /**
     * Reads code, type and products in the order writeToParcel wrote them; the empty list set
     * first is replaced by whatever ParcelUtils.readArrayList returns.
     */
    public Voucher(Parcel in) {
        products = new ArrayList<>();
        code = in.readString();
        type = in.readString();
        products = ParcelUtils.readArrayList(in, VoucherProduct.class.getClassLoader());
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public List<VoucherProduct> getProducts() {
        return products;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setProducts(List<VoucherProduct> products) {
        this.products = products;
    }


    public void setType(String type) {
        this.type = type;
    }


    public boolean getRequiresLogin() {
        return requiresLogin;
    }

    public void setRequiresLogin(boolean requiresLogin) {
        this.requiresLogin = requiresLogin;
    }


    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Voucher voucher = (Voucher) o;

        // code and type are dereferenced without null checks, so both must be non-null here; a
        // voucher from the no-argument or code-only constructor has a null type.
        if (!code.equals(voucher.code)) return false;
        if (!type.equals(voucher.type)) return false;
        return products.equals(voucher.products);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, so equal vouchers
        // share a hash.
        int result = code.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + products.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(type);
        ParcelUtils.writeCollection(dest, products, flags);
    }

    public VoucherDto toDto() {
        // Each product goes through VoucherPriceMapper in list order; code and type pass into the
        // DTO as they are.
        return new VoucherDto(code, type, products.stream().map(new VoucherPriceMapper()).collect(Collectors.toList()));
    }

    public static Voucher fromDto(VoucherDto voucherDto) {
        return new Voucher(
                voucherDto.getCode(),
                voucherDto.getType(),
                voucherDto.getProducts().stream()
                        .map(new VoucherProductFromDtoMapper())
                        .collect(Collectors.toList())
        );
    }

    public static VoucherProductDto voucherProductToDto(VoucherProduct voucherProduct) {
        return voucherProduct.toDto();
    }

    public static VoucherProduct voucherProductFromDto(VoucherProductDto voucherProductDto) {
        return VoucherProduct.fromDto(voucherProductDto);
    }

}
