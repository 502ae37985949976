/*
 * Wraps a cart-price reply: a transaction key, general, account and payment validation errors,
 * account form fields, available payment methods and the priced Cart. fromDto maps each DTO list
 * through its mapper and the cart through Cart.fromDto. The object then moves between Android
 * components as a Parcel, with writeToParcel and the Parcel constructor sharing one field order.
 * The has methods check the lists through ListUtils and check the key by its content.
 */
package de.rendavia.mticket.model.cartprice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import de.rendavia.mobileservice.cartPrice.dto.CartPriceResponseDto;
import de.rendavia.mticket.common.ListUtils;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.model.price.ValidationError;
import de.rendavia.mticket.model.product.BaseLayoutBlock;

import app.core.ValidationErrorMapper;
import app.core.LayoutBlockMapper;
import app.core.PaymentMapper;

import java.util.List;
import java.util.stream.Collectors;

public class CartPriceResponse implements Parcelable {

    /**
     * Android's hook for rebuilding responses; createFromParcel calls the Parcel constructor.
     */
    public static final Parcelable.Creator<CartPriceResponse> CREATOR = new Parcelable.Creator<CartPriceResponse>() {
        @Override
        public CartPriceResponse createFromParcel(Parcel source) {
            return new CartPriceResponse(source);
        }

        @Override
        public CartPriceResponse[] newArray(int size) {
            return new CartPriceResponse[size];
        }
    };
    /**
     * These fields stay null unless a constructor or setter fills them, and the getters return
     * them unchanged, so callers can use the matching has check first.
     */
    private String transaction_key;
    private List<ValidationError> errors;
    private List<ValidationError> account_errors;
    private List<BaseLayoutBlock> account_fields;
    private List<ValidationError> payment_errors;
    private List<Payment> payment_methods;
    private Cart cart;

    /**
     * Stores the given references directly without copying them.
     */
    public CartPriceResponse(String transactionKey, List<ValidationError> errors, List<ValidationError> accountErrors,
                             List<BaseLayoutBlock> accountFields, List<ValidationError> paymentErrors, List<Payment> payments, Cart cart) {

        this.transaction_key = transactionKey;
        this.errors = errors;
        this.account_errors = accountErrors;
        this.account_fields = accountFields;
        this.payment_errors = paymentErrors;
        this.payment_methods = payments;
        this.cart = cart;
    }

    /**
     * Reads the transaction key, the five lists and the cart in the same order writeToParcel
     * writes them; changing one side alone shifts every later value.
     */
    public CartPriceResponse(Parcel source) {
        this.transaction_key = source.readString();

        this.errors = ParcelUtils.readArrayList(source, ValidationError.class.getClassLoader());
        this.account_errors = ParcelUtils.readArrayList(source, BaseLayoutBlock.class.getClassLoader());
        this.account_fields = ParcelUtils.readArrayList(source, BaseLayoutBlock.class.getClassLoader());
        this.payment_errors = ParcelUtils.readArrayList(source, ValidationError.class.getClassLoader());
        this.payment_methods = ParcelUtils.readArrayList(source, Payment.class.getClassLoader());

        // readParcelable rebuilds the nested cart through Cart.CREATOR, so Cart's own field order
        // applies inside this record.
        this.cart = source.readParcelable(Cart.class.getClassLoader());
    }

    /**
     * Converts each list element by element; the cart goes through Cart.fromDto, so its handling
     * of a missing summary applies here too.
     */
    public static CartPriceResponse fromDto(CartPriceResponseDto cartPriceResponseDto) {

        return new CartPriceResponse(
                cartPriceResponseDto.getTransactionKey(),
                cartPriceResponseDto.getErrors().stream()
                        .map(new ValidationErrorMapper())
                        .collect(Collectors.toList()),
                cartPriceResponseDto.getAccountErrors().stream()
                        .map(new ValidationErrorMapper())
                        .collect(Collectors.toList()),
                cartPriceResponseDto.getAccountFields().stream()
                        .map(new LayoutBlockMapper())
                        .collect(Collectors.toList()),
                cartPriceResponseDto.getPaymentErrors().stream()
                        .map(new ValidationErrorMapper())
                        .collect(Collectors.toList()),
                cartPriceResponseDto.getPayments().stream()
                        .map(new PaymentMapper())
                        .collect(Collectors.toList()),
                Cart.fromDto(cartPriceResponseDto.getCart())
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ValidationError> getAccountErrors() {
        return account_errors;
    }

    public List<BaseLayoutBlock> getAccountFields() {
        return account_fields;
    }

    public Cart getCart() {
        return cart;
    }

    public List<ValidationError> getErrors() {
        return errors;
    }

    public List<ValidationError> getPaymentErrors() {
        return payment_errors;
    }

    @Nullable
    public List<Payment> getPaymentMethods() {
        return payment_methods;
    }

    @Nullable
    public String getTransactionKey() {
        return transaction_key;
    }

    public boolean hasAccountErrors() {
        return !ListUtils.isListEmpty(account_errors);
    }

    public boolean hasAccountFields() {
        return !ListUtils.isListEmpty(account_fields);
    }

    /**
     * Checks only the top-level errors; account and payment errors have their own checks and are
     * not counted here.
     */
    public boolean hasErrors() {
        return !ListUtils.isListEmpty(errors);
    }

    public boolean hasPaymentErrors() {
        return !ListUtils.isListEmpty(payment_errors);
    }

    public boolean hasPaymentMethods() {
        return !ListUtils.isListEmpty(payment_methods);
    }

    /**
     * TextUtils.isGraphic needs at least one printable character that is not whitespace, so a key
     * made only of spaces counts as absent. The null check runs first, so isGraphic never gets
     * null.
     */
    public boolean hasTransactionKey() {
        return transaction_key != null && TextUtils.isGraphic(transaction_key);
    }

    public void setAccountErrors(List<ValidationError> account_errors) {
        this.account_errors = account_errors;
    }

    public void setAccountFields(List<BaseLayoutBlock> account_fields) {
        this.account_fields = account_fields;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setErrors(List<ValidationError> errors) {
        this.errors = errors;
    }

    public void setPaymentErrors(List<ValidationError> payment_errors) {
        this.payment_errors = payment_errors;
    }

    public void setPaymentMethods(List<Payment> payments) {
        this.payment_methods = payments;
    }

    /**
     * A key set here counts as present in hasTransactionKey only if it has a visible character.
     */
    public void setTransactionKey(String transaction_key) {
        this.transaction_key = transaction_key;
    }

    /**
     * Mirrors the Parcel constructor's order; the cart is written last as a nested Parcelable
     * through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transaction_key);

        ParcelUtils.writeCollection(dest, this.errors, flags);
        ParcelUtils.writeCollection(dest, this.account_errors, flags);
        ParcelUtils.writeCollection(dest, this.account_fields, flags);
        ParcelUtils.writeCollection(dest, this.payment_errors, flags);
        ParcelUtils.writeCollection(dest, this.payment_methods, flags);

        dest.writeParcelable(this.cart, flags);
    }
}
