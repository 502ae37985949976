/*
 * Describes a bought ticket and answers time questions about it. The is... checks compare a
 * caller's epoch-millisecond time against validityBegin and an effective end that prefers the
 * server's display end. Further checks cover the warn period after purchase, return-trip
 * activation and device binding. findAction searches the next_actions list for buy-again,
 * favourite and top-seller actions, and the cart products and the product identifier are read from
 * those. Three transient flags hold download and display state that Gson neither reads nor writes.
 * getTicketState fetches the network time and hands this object to TicketStateFactory.
 */
package de.rendavia.mticket.model.ticket;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.BaseModel;
import de.rendavia.mticket.helper.DeviceId;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.activation.Activation;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The meta data of a bought ticket as the shop server sends it and the ticket database keeps it:
 * title, validity, price, the actions it offers (buy again, favourite, top seller), its activation
 * and the device it is bound to. Times are epoch milliseconds.
 */
public class BaseTicketMeta extends BaseModel {

    /** The distribution method of entitlements linked from outside the shop. */
    public static final String DISTRIBUTION_EXTERNAL_ENTITLEMENT = "external_entitlement";

    @SerializedName("meta_id")
    private String metaId;
    @SerializedName("purchase_id")
    private String purchaseId;
    private String title;
    @Nullable
    private String description;
    private boolean anonymous;
    @SerializedName("customer_code")
    private String customerCode;
    @SerializedName("validity_begin")
    private long validityBegin;
    @SerializedName("validity_end")
    private long validityEnd;
    /**
     * Zero, the value when the JSON omits it, means there is no display end, and
     * getEffectiveValidityEnd then falls back to validityEnd.
     */
    @SerializedName("display_validity_end")
    private long displayValidEnd;
    /**
     * Zero likewise means unset, and getEffectiveTemplateExpiredTime then uses the effective
     * validity end.
     */
    @SerializedName("display_ticket_template_end")
    private long displayTicketTemplateEnd;
    @Nullable
    @SerializedName("valid_date_time")
    private String validDatetimeString;
    /**
     * The warn period measured by getWarnTimeEnd and isWarn starts at this time.
     */
    @SerializedName("purchase_timestamp")
    private long purchaseDatetime;
    @SerializedName("distribution_method")
    private String distributionMethod;
    /**
     * May be null or hold null entries; findAction skips both.
     */
    @Nullable
    @SerializedName("next_actions")
    private List<TicketAction> ticketActions;
    @Nullable
    private BigDecimal price;
    @Nullable
    private BigDecimal vat;
    @Nullable
    private String currency;
    @Nullable
    @SerializedName("device_identifier")
    private String deviceIdentifier;
    @Nullable
    private Activation activation;
    @Nullable
    @SerializedName("rebuy_cart_product")
    private CartProduct rebuyCartProduct;
    /**
     * When both return-trip dates are set, the return trip counts as activated
     * (isReturnTripActivated). Until then both stay null.
     */
    @Nullable
    @SerializedName("return_trip_validity_begin")
    private Date returnTripValidityBegin;
    @Nullable
    @SerializedName("return_trip_validity_end")
    private Date returnTripValidityEnd;
    @SerializedName("ticket_security_enabled")
    private boolean ticketSecurityEnabled;
    @SerializedName("ticket_security_fallback")
    private boolean ticketSecurityFallback;

    /**
     * These flags are transient, so Gson skips them: they are false after each parse and change
     * only through their setters.
     */
    private transient boolean template;
    private transient boolean loading;
    private transient boolean downloadError;

    public String getMetaId() {
        return metaId;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public long getValidityBegin() {
        return validityBegin;
    }

    public void setValidityBegin(long validityBegin) {
        this.validityBegin = validityBegin;
    }

    public long getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(long validityEnd) {
        this.validityEnd = validityEnd;
    }

    public long getDisplayValidEnd() {
        return displayValidEnd;
    }

    public void setDisplayValidEnd(long displayValidEnd) {
        this.displayValidEnd = displayValidEnd;
    }

    public long getDisplayTicketTemplateEnd() {
        return displayTicketTemplateEnd;
    }

    public void setDisplayTicketTemplateEnd(long displayTicketTemplateEnd) {
        this.displayTicketTemplateEnd = displayTicketTemplateEnd;
    }

    @Nullable
    public String getValidDatetimeString() {
        return validDatetimeString;
    }

    public void setValidDatetimeString(@Nullable String validDatetimeString) {
        this.validDatetimeString = validDatetimeString;
    }

    public long getPurchaseDatetime() {
        return purchaseDatetime;
    }

    public void setPurchaseDatetime(long purchaseDatetime) {
        this.purchaseDatetime = purchaseDatetime;
    }

    public String getDistributionMethod() {
        return distributionMethod;
    }

    public void setDistributionMethod(String distributionMethod) {
        this.distributionMethod = distributionMethod;
    }

    @Nullable
    public List<TicketAction> getTicketActions() {
        return ticketActions;
    }

    public void setTicketActions(@Nullable List<TicketAction> ticketActions) {
        this.ticketActions = ticketActions;
    }

    @Nullable
    public BigDecimal getPrice() {
        return price;
    }

    public void setPriceString(@Nullable String price) {
        // TextUtils.isEmpty treats null and "" alike, so both clear the price. Any other text must
        // be a valid decimal, or the BigDecimal constructor throws NumberFormatException.
        this.price = TextUtils.isEmpty(price) ? null : new BigDecimal(price);
    }

    @Nullable
    public BigDecimal getVat() {
        return vat;
    }

    public void setVatString(@Nullable String vat) {
        // Same rule as setPriceString: null or "" clears the VAT, and non-numeric text throws.
        this.vat = TextUtils.isEmpty(vat) ? null : new BigDecimal(vat);
    }

    @Nullable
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
    public Activation getActivation() {
        return activation;
    }

    public void setActivation(@Nullable Activation activation) {
        this.activation = activation;
    }

    @Nullable
    public Date getReturnTripValidityBegin() {
        return returnTripValidityBegin;
    }

    public void setReturnTripValidityBegin(@Nullable Date returnTripValidityBegin) {
        this.returnTripValidityBegin = returnTripValidityBegin;
    }

    @Nullable
    public Date getReturnTripValidityEnd() {
        return returnTripValidityEnd;
    }

    public void setReturnTripValidityEnd(@Nullable Date returnTripValidityEnd) {
        this.returnTripValidityEnd = returnTripValidityEnd;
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

    /** Whether the ticket's template (the ticket itself) has been downloaded. */
    public boolean hasTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasDownloadError() {
        return downloadError;
    }

    public void setDownloadError(boolean downloadError) {
        this.downloadError = downloadError;
    }

    /** The end of the validity the ticket shows: the display end when the server gives one, else the validity end. */
    public long getEffectiveValidityEnd() {
        // Example: displayValidEnd 0 and validityEnd 5000 give 5000, while displayValidEnd 7000
        // gives 7000 whatever validityEnd is. A negative display end also falls back.
        return displayValidEnd > 0 ? displayValidEnd : validityEnd;
    }

    /** Until when the template may be shown: the template end when the server gives one, else the shown validity end. */
    public long getEffectiveTemplateExpiredTime() {
        // Falls back through getEffectiveValidityEnd, so when both display values are 0 the
        // template ends at validityEnd.
        return displayTicketTemplateEnd > 0 ? displayTicketTemplateEnd : getEffectiveValidityEnd();
    }

    public boolean isTemplateExpired(Context context) {
        // Reads the device clock, whereas getTicketState uses network time. The end instant itself
        // does not yet count as expired.
        return System.currentTimeMillis() > getEffectiveTemplateExpiredTime();
    }

    public boolean isFuture(long time) {
        // Strictly before validityBegin: at validityBegin itself the ticket counts as valid, not
        // future.
        return time < validityBegin;
    }

    public boolean isValid(long time) {
        // The range is half-open. With begin 1000 and end 5000, time 1000 is valid and time 5000
        // is expired, so isValid and isExpired never both hold.
        return time >= validityBegin && time < getEffectiveValidityEnd();
    }

    public boolean isExpired(long time) {
        return time >= getEffectiveValidityEnd();
    }

    /** The end of the warn time that starts with the purchase. */
    public long getWarnTimeEnd(int warnTimeMs) {
        // The argument is in milliseconds, not the header's seconds. getTicketState multiplies by
        // 1000 before the factory gets it.
        return purchaseDatetime + warnTimeMs;
    }

    /** Within the warn time after the purchase (only while the ticket is not expired). */
    public boolean isWarn(long time, int warnTimeMs) {
        // Example: a purchase at 1,000,000 with warnTimeMs 120,000 warns from 1,000,000 up to but
        // not including 1,120,000, unless the ticket is already expired. A warn time of 0 or less
        // never warns.
        return warnTimeMs > 0 && time >= purchaseDatetime && time < getWarnTimeEnd(warnTimeMs) && !isExpired(time);
    }

    public boolean hasActivation() {
        // Needs both an activation and a return trip inside it; an activation without a return
        // trip counts as none.
        return activation != null && activation.getReturnTrip() != null;
    }

    public boolean isReturnTripActivated() {
        return returnTripValidityBegin != null && returnTripValidityEnd != null;
    }

    public boolean isReturnTripValid(Date time) {
        // Half-open like isValid: the begin instant counts and the end instant does not. time must
        // not be null, because Date.before is called on it.
        return isReturnTripActivated() && !time.before(returnTripValidityBegin) && time.before(returnTripValidityEnd);
    }

    /** The outward trip is over and the return trip can still be activated (until the shown end). */
    public boolean isReturnTripPending(long time) {
        // Uses the raw validityEnd and displayValidEnd, not the effective end. With validityEnd
        // 5000 and displayValidEnd 9000, time 6000 is pending when no return trip is activated
        // yet. With displayValidEnd 0, no time qualifies.
        return hasActivation() && !isReturnTripActivated() && time >= validityEnd && time < displayValidEnd;
    }

    /** The ticket's state now (network time), with the template header's warn time in seconds. */
    public TicketState getTicketState(Context context, int warnTime) {
        // Uses network time from the main component, so the state does not follow the device
        // clock.
        long now = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();
        // Example: a header warn time of 120 seconds arrives here as 120000 ms.
        return TicketStateFactory.getCurrentState(context, new Date(now), this, warnTime * 1000);
    }

    public boolean hasAnyDeviceId() {
        return !TextUtils.isEmpty(deviceIdentifier);
    }

    /** Tickets bound to no device show on every device; others only on the one they name. */
    public boolean isTicketForThisDevice(Context context) {
        // Short-circuits: with no device id, equals is never reached, so a null deviceIdentifier
        // is not dereferenced. Otherwise the stored id must equal this device's hashed id exactly.
        return !hasAnyDeviceId() || deviceIdentifier.equals(DeviceId.getHashedDeviceId(context));
    }

    public boolean isExternalEntitlement() {
        // The constant comes first, so a null distribution method gives false instead of throwing.
        return DISTRIBUTION_EXTERNAL_ENTITLEMENT.equals(distributionMethod);
    }

    @Nullable
    private TicketAction findAction(int kind) {
        // With no action list, no kind matches.
        if (ticketActions == null) {
            return null;
        }
        // Kind codes are 0 buy again, 1 favourite and 2 top seller, and any other code matches
        // nothing. The first matching action in list order wins, so later matches are ignored.
        for (TicketAction action : ticketActions) {
            if (action != null && ((kind == 0 && action.forRebuy()) || (kind == 1 && action.forFavorites())
                    || (kind == 2 && action.forTopSeller()))) {
                return action;
            }
        }
        return null;
    }

    @Nullable
    public TicketAction getRebuyNextAction() {
        return findAction(0);
    }

    @Nullable
    public TicketAction getFavoriteNextAction() {
        return findAction(1);
    }

    public TicketAction getTopSellerNextAction() {
        return findAction(2);
    }

    /** What the ticket download asks the server for. */
    public TicketIdentifier getTicketIdentifier() {
        // Built fresh on each call from purchaseId, customerCode and anonymous.
        return new TicketIdentifier(purchaseId, customerCode, anonymous);
    }

    /** The cart product to buy this ticket again with, when the server gives one. */
    @Nullable
    public CartProduct getRebuyCartProduct() {
        return rebuyCartProduct;
    }

    public boolean canBuyAgain() {
        // Based on the buy-again next action, not on rebuyCartProduct. A ticket with a rebuy cart
        // product but no such action returns false here.
        return getRebuyNextAction() != null;
    }

    /** The cart product of the ticket's favourite action, which saves the ticket as a favourite. */
    @Nullable
    public CartProduct getFavoriteCartProduct() {
        TicketAction action = getFavoriteNextAction();
        // Null when there is no favourite action; otherwise it is the action's cart product, which
        // may itself be null.
        return action == null ? null : action.getCartProduct();
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    /** The product the ticket was bought as, taken from its buy-again action. */
    public ProductIdentifier getProductIdentifier() {
        // Prefers the buy-again action and falls back to the top-seller action only when there is
        // no buy-again action.
        TicketAction action = getRebuyNextAction() != null ? getRebuyNextAction() : getTopSellerNextAction();
        // Null when neither action exists or the chosen action has no cart product. The top-seller
        // action is not tried when the buy-again action lacks a cart product.
        return action == null || action.getCartProduct() == null ? null : action.getCartProduct().getProductIdentifier();
    }

}
