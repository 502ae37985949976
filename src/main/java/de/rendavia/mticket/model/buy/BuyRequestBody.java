package de.rendavia.mticket.model.buy;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.rendavia.mticket.model.cartprice.Cart;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.cartprice.Voucher;

/**
 * The body of a buy request: the priced cart's products by guid, its vouchers, the transaction key
 * and total price of the price response, the chosen payment with its fields and the accepted
 * customer consents.
 */
public class BuyRequestBody {

    @SerializedName("transaction_key")
    private String transactionKey;

    @SerializedName("total_price")
    private BigDecimal totalPrice;

    @SerializedName("products")
    private final Map<String, CartProduct> products = new LinkedHashMap<>();

    @SerializedName("vouchers")
    private List<Voucher> vouchers;

    @SerializedName("payment")
    private final JsonObject payment = new JsonObject();

    @SerializedName("customer_consent")
    private final JsonObject customerConsent = new JsonObject();

    /** Takes over the cart's products, keyed by guid, and its vouchers. */
    public void fillWithCart(Cart cart) {
        products.clear();
        if (cart.getProducts() != null) {
            for (CartProduct product : cart.getProducts()) {
                products.put(product.getGuid(), product);
            }
        }
        vouchers = cart.getVouchers();
    }

    public Map<String, CartProduct> getProducts() {
        return products;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public void setTransactionKey(@Nullable String transactionKey) {
        this.transactionKey = transactionKey;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(@Nullable BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public JsonObject getPayment() {
        return payment;
    }

    public void setPaymentStringValue(String key, @Nullable String value) {
        payment.addProperty(key, value);
    }

    /** The payment method's fields, sent under "fields" of the payment. */
    public void setPaymentFields(Map<String, String> fields) {
        final JsonObject json = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            json.addProperty(field.getKey(), field.getValue());
        }
        payment.add("fields", json);
    }

    /** Marks the consent field of the given name as accepted. */
    public void acceptCustomerConsent(String name) {
        customerConsent.addProperty(name, true);
    }

    public JsonObject getCustomerConsent() {
        return customerConsent;
    }

    /** True when a product carries a device identifier, so its tickets are secured on this device. */
    public boolean isTicketSecureProviderRequired() {
        for (CartProduct product : products.values()) {
            if (product.getDeviceIdentifier() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the products that were left in the cart for too long.
     *
     * @return the number of products removed
     */
    public int checkAndRemoveForgottenProducts(Context context) {
        int removed = 0;
        final Iterator<CartProduct> iterator = products.values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().shouldStayInCart(context)) {
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }
}
