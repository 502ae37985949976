/*
 * Holds a priced shopping cart: its total, currency, validation errors, products, vouchers and a
 * summary. fromDto builds it from a CartDto through mapper functions, and toDto turns it back into
 * one. The product and voucher getters create their lists on demand, so addProduct, addVoucher and
 * clearProducts still work after a null list was set. The class is Parcelable, and writeToParcel
 * and the Parcel constructor share one field order that must stay in step. The confirmedAnonymous
 * flag travels in the parcel but takes no part in equals, hashCode or either DTO conversion.
 */
package de.rendavia.mticket.model.cartprice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import de.rendavia.mobileservice.cartPrice.dto.CartDto;
import de.rendavia.mobileservice.cartPrice.dto.CartSummaryDto;
import de.rendavia.mticket.common.ListUtils;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.model.price.ValidationError;

import app.core.ValidationErrorDtoMapper;
import app.core.CartProductDtoMapper;
import app.core.VoucherDtoMapper;
import app.core.ValidationErrorMapper;
import app.core.CartProductMapper;
import app.core.VoucherMapper;
import app.core.ToStringHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class Cart implements Parcelable {

    /**
     * Lets Android rebuild carts from a Parcel; createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
    /**
     * The list fields start as empty lists for the no-argument constructor, but the full
     * constructor or setters may set them to null, so reads go through getters or null checks.
     */
    @Nullable
    private List<ValidationError> errors = new ArrayList<>();
    @Nullable
    private List<CartProduct> products = new ArrayList<>();
    @Nullable
    private List<Voucher> vouchers = new ArrayList<>();
    @Nullable
    private BigDecimal total_price;
    @Nullable
    private CartSummary summary;
    @Nullable
    private String currency;
    /**
     * transient only affects Java serialization; this flag is still written to and read from the
     * Parcel, and it is left out of equals, hashCode and toDto.
     */
    private transient boolean confirmedAnonymous;

    public Cart() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: price, errors, products,
     * vouchers, summary, flag, currency. Changing the order on one side alone misreads every later
     * field.
     */
    public Cart(Parcel in) {
        total_price = (BigDecimal) in.readSerializable();
        errors = ParcelUtils.readArrayList(in, ValidationError.class.getClassLoader());
        products = ParcelUtils.readArrayList(in, CartProduct.class.getClassLoader());
        vouchers = ParcelUtils.readArrayList(in, Voucher.class.getClassLoader());
        summary = in.readParcelable(CartSummary.class.getClassLoader());
        // The flag was written as 1 or 0, so any non-zero int reads back as true.
        confirmedAnonymous = in.readInt() != 0;
        currency = in.readString();
    }

    /**
     * Stores the given list references without copying, so later add or remove calls on this cart
     * also change the caller's lists.
     */
    public Cart(@Nullable String currency, @Nullable BigDecimal totalPrice, @Nullable List<ValidationError> errors,
                @Nullable List<CartProduct> products, @Nullable List<Voucher> vouchers, @Nullable CartSummary summary) {
        this.currency = currency;
        this.total_price = totalPrice;
        this.errors = errors;
        this.products = products;
        this.vouchers = vouchers;
        this.summary = summary;
    }

    /**
     * Copies the collection into a new ArrayList; errors and vouchers keep their empty defaults,
     * and price, summary and currency stay null.
     */
    public Cart(Collection<CartProduct> products) {
        this.products = new ArrayList<>(products);
    }

    /**
     * Converts each DTO list element by element; only a missing summary is turned into null, while
     * the three lists are streamed directly.
     */
    public static Cart fromDto(CartDto cartDto) {
        CartSummaryDto cartSummaryDto = cartDto.getSummary();

        return new Cart(
                cartDto.getCurrency(),
                cartDto.getTotalPrice(),
                cartDto.getErrors().stream()
                        .map(new ValidationErrorMapper())
                        .collect(Collectors.toList()),
                cartDto.getProducts().stream()
                        .map(new CartProductMapper())
                        .collect(Collectors.toList()),
                cartDto.getVouchers().stream()
                        .map(new VoucherMapper())
                        .collect(Collectors.toList()),
                cartSummaryDto == null ? null : CartSummary.fromDto(cartSummaryDto)
        );
    }

    /**
     * Matches by GUID, not by equals. With products [A(g1), B(g2)], adding C(g2) replaces index 1
     * and gives [A, C], while a product with a new GUID g3 is appended.
     */
    public void addOrReplaceProductByGuid(CartProduct product) {
        List<CartProduct> products = getProducts();

        int replaceIndex = -1;
        // Objects.equals lets two null GUIDs match each other.
        Optional<CartProduct> optionalProduct = products.stream().filter(p -> Objects.equals(p.getGuid(), product.getGuid())).findFirst();
        if (optionalProduct.isPresent())
            replaceIndex = products.indexOf(optionalProduct.get());

        if (replaceIndex == -1) {
            products.add(product);
        } else {
            products.set(replaceIndex, product);
        }
    }

    /**
     * Unlike addOrReplaceProductByGuid, this finds the match with indexOf and so with
     * CartProduct.equals; an equal element is replaced in place, otherwise the product is
     * appended.
     */
    public void addProduct(CartProduct product) {
        List<CartProduct> products = getProducts();
        int replaceIndex = products.indexOf(product);

        if (replaceIndex == -1) {
            products.add(product);
        } else {
            products.set(replaceIndex, product);
        }
    }

    /**
     * Appends without any duplicate check, so the same voucher can be added twice.
     */
    public void addVoucher(Voucher voucher) {
        getVouchers().add(voucher);
    }

    public void addVouchers(List<Voucher> vouchers) {
        getVouchers().addAll(vouchers);
    }

    public void clearProducts() {
        getProducts().clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares currency, price, errors, products, vouchers and summary. A null list and an empty
     * list count as different, so calling a lazy getter such as getProducts can change the
     * outcome.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Cart cart = (Cart) o;

        if (currency != null ? !currency.equals(cart.currency) : cart.currency != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so prices of 1.0 and 1.00 make two carts unequal.
        if (total_price != null ? !total_price.equals(cart.total_price) : cart.total_price != null) {
            return false;
        }
        if (errors != null ? !errors.equals(cart.errors) : cart.errors != null) {
            return false;
        }
        if (products != null ? !products.equals(cart.products) : cart.products != null) {
            return false;
        }
        if (vouchers != null ? !vouchers.equals(cart.vouchers) : cart.vouchers != null) {
            return false;
        }
        return summary != null ? summary.equals(cart.summary) : cart.summary == null;
    }

    @Nullable
    public String getCurrency() {
        return currency;
    }

    /**
     * Unlike getProducts and getVouchers, this never stores anything back into the field.
     */
    public List<ValidationError> getErrors() {
        return ListUtils.safe(this.errors);
    }

    /**
     * Returns the first product with the given GUID, or null if none matches; a null guid matches
     * a product whose GUID is null.
     */
    @Nullable
    public CartProduct getProduct(String guid) {
        for (CartProduct product : getProducts()) {
            if (Objects.equals(product.getGuid(), guid)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Replaces a null list with a new empty one and returns the live list, so changes made by
     * callers alter the cart.
     */
    public List<CartProduct> getProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    @Nullable
    public CartSummary getSummary() {
        return summary;
    }

    public BigDecimal getTotalPrice() {
        return total_price;
    }

    public List<Voucher> getVouchers() {
        if (vouchers == null) {
            vouchers = new ArrayList<>();
        }
        return vouchers;
    }

    /**
     * Returns true as soon as one product reports errors; cart-level errors from getErrors are not
     * checked here.
     */
    public boolean hasCartProductErrors() {
        for (CartProduct cartProduct : getProducts()) {
            if (cartProduct.hasErrors()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasErrors() {
        return getErrors().size() > 0;
    }

    /**
     * Reads the field directly so the check creates no list; null and empty both give false.
     */
    public boolean hasProducts() {
        return products != null && products.size() > 0;
    }

    public boolean hasVoucher() {
        return vouchers != null && vouchers.size() > 0;
    }

    /**
     * Uses the same six fields as equals, combined with the multiplier 31, so equal carts hash
     * alike; the confirmed flag is excluded on both sides.
     */
    @Override
    public int hashCode() {
        int result = currency != null ? currency.hashCode() : 0;
        result = 31 * result + (total_price != null ? total_price.hashCode() : 0);
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (vouchers != null ? vouchers.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        return result;
    }

    /**
     * An empty cart counts as anonymously purchasable, because the loop finds no product to
     * reject.
     */
    public boolean isAnonPurchaseable() {
        for (CartProduct cartProduct : getProducts()) {
            if (!cartProduct.isAnonPurchaseable()) {
                return false;
            }
        }
        return true;
    }

    public boolean isAnonymousConfirmed() {
        return confirmedAnonymous;
    }

    /**
     * Removes only the first product with that GUID and then stops; removing through the iterator
     * avoids a concurrent modification error.
     */
    public void removeProduct(String guid) {
        Iterator<CartProduct> iterator = getProducts().iterator();
        while (iterator.hasNext()) {
            CartProduct item = iterator.next();
            if (Objects.equals(item.getGuid(), guid)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Compares codes ignoring case and removes every match, so removing abc also drops ABC and
     * Abc.
     */
    public void removeVoucher(String code) {
        getVouchers().removeIf(voucher -> voucher.getCode().equalsIgnoreCase(code));
    }

    public void setAnonymousConfirmed(boolean confirmed) {
        confirmedAnonymous = confirmed;
    }

    public void setErrors(@Nullable List<ValidationError> errors) {
        this.errors = errors;
    }

    /**
     * If this is set to null, the next getProducts call replaces it with an empty list.
     */
    public void setProducts(@Nullable List<CartProduct> products) {
        this.products = products;
    }

    public void setSummary(@Nullable CartSummary summary) {
        this.summary = summary;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.total_price = totalPrice;
    }

    public void setVouchers(List<Voucher> vouchers) {
        this.vouchers = vouchers;
    }

    /**
     * Builds a DTO from the current state without the confirmedAnonymous flag; a null summary
     * stays null.
     */
    public CartDto toDto() {
        return new CartDto(
                currency,
                total_price,
                ListUtils.safe(errors).stream()
                        .map(new ValidationErrorDtoMapper())
                        .collect(Collectors.toList()),
                ListUtils.safe(products).stream()
                        .map(new CartProductDtoMapper())
                        .collect(Collectors.toList()),
                ListUtils.safe(vouchers).stream()
                        .map(new VoucherDtoMapper())
                        .collect(Collectors.toList()),
                summary != null ? summary.toDto() : null
        );
    }

    @Override
    public String toString() {
        // appends the currency and the closing brace, then builds the string
        return ToStringHelper.build(new StringBuilder("Cart{total_price=").append(total_price)
                .append(", errors=").append(errors)
                .append(", products=").append(products)
                .append(", vouchers=").append(vouchers)
                .append(", summary=").append(summary)
                .append(", confirmedAnonymous=").append(confirmedAnonymous)
                .append(", currency="), currency, '}');
    }

    /**
     * Must keep the same order as the Parcel constructor; the lists go through ParcelUtils and the
     * boolean is encoded as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(total_price);

        ParcelUtils.writeCollection(dest, errors, flags);
        ParcelUtils.writeCollection(dest, products, flags);
        ParcelUtils.writeCollection(dest, vouchers, flags);

        dest.writeParcelable(summary, flags);
        dest.writeInt(confirmedAnonymous ? 1 : 0);
        dest.writeString(currency);
    }
}
