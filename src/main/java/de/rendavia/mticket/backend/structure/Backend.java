/*
 * Describes one backend and derives from it every address, header value and per-backend file name
 * the shop uses. All mobileService endpoints are built by msUrl on top of getBaseUrl, while the
 * static manifest and product files and the web pages hang off getBaseUrl directly, so protocol,
 * host and port decide every URL. The client name starts as the display name and can be replaced,
 * which changes every user agent built afterwards; the API key can be replaced too. Feature checks
 * compare fixed names against the licensed set given at construction.
 */
package de.rendavia.mticket.backend.structure;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.TickeosLibraryProduct;
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.TimeZone;

/**
 * One mobileService backend the shop can talk to: where it is (protocol, host, port), its API key
 * and client name, its time zone, and the features its licence grants. The hasFeature* methods are
 * the licence checks: a feature is on only when the backend's licence lists it.
 */
public class Backend {
    private static final String MS_PATH = "/index.php/mobileService/";

    /**
     * Identifies the backend as the key of BackendManager's map and of the saved active backend,
     * and names the per-backend files of getStatusBarFile and getTicketUserFilename.
     */
    private final String mKey;
    private String mDisplayName;
    private final String mProtocol;
    private final String mHost;
    /**
     * Null means the URL carries no port, so the scheme's default applies; BackendManager passes
     * null when the configured URL names none.
     */
    @Nullable
    private final Port mPort;
    /**
     * May be null and is not final: setAPIKey replaces it, and getAPIKey returns whatever was set
     * last.
     */
    private String mApiKey;
    /**
     * Feeds getUserAgent; it starts equal to the display name and only setClientName changes it.
     */
    private String mClientName;
    private final TimeZone mTimeZone;
    private final boolean mLiveEnvironment;
    /**
     * Holds the licence's feature names; hasFeature matches them exactly, including case.
     */
    private final Set<String> mLicensedFeatures;

    public Backend(@NonNull String key, @NonNull String displayName, @NonNull String protocol, @NonNull String host,
                   @Nullable Port port, @Nullable String apiKey, @NonNull TimeZone timeZone, boolean liveEnvironment,
                   @NonNull Set<String> licensedFeatures) {
        mKey = key;
        mDisplayName = displayName;
        mProtocol = protocol;
        mHost = host;
        mPort = port;
        mApiKey = apiKey;
        // The client name defaults to the display name, so a backend displayed as Shop sends
        // Shop/<version> until setClientName is called.
        mClientName = displayName;
        mTimeZone = timeZone;
        mLiveEnvironment = liveEnvironment;
        // The set is wrapped, not copied, so this instance cannot change it, but later changes to
        // the caller's set still show through.
        mLicensedFeatures = Collections.unmodifiableSet(licensedFeatures);
    }

    public String getKey() {
        return mKey;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getHost() {
        return mHost;
    }

    @Nullable
    public Port getPort() {
        return mPort;
    }

    public String getAPIKey() {
        return mApiKey;
    }

    public void setAPIKey(String apiKey) {
        mApiKey = apiKey;
    }

    /**
     * Changes the first part of every later user agent, e.g. Shop2 with app version 1.0 gives
     * Shop2/1.0.
     */
    public void setClientName(String clientName) {
        mClientName = clientName;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    /** Live payments (Google Pay PRODUCTION, PayPal LIVE) rather than the providers' test systems. */
    public boolean isLiveEnvironment() {
        return mLiveEnvironment;
    }

    /**
     * A fixed value, the same for every backend whatever its key or licence.
     */
    public String getMobileServiceAPIVersion() {
        return "2";
    }

    /**
     * Joins client name and the app's version name with a slash, e.g. client Shop and version 1.0
     * give Shop/1.0.
     */
    public String getUserAgent() {
        return mClientName + "/" + de.talnolor.android.BuildConfig.VERSION_NAME;
    }

    /**
     * Returns the same text as getUserAgentConfiguration, i.e. the user agent followed by the
     * platform details.
     */
    public String getUserAgent(Context context) {
        return getUserAgentConfiguration(context);
    }

    public String getUserAgentConfiguration(Context context) {
        // Appends the Android release and device model in parentheses, e.g. Shop/1.0 on release 13
        // and model M1 gives Shop/1.0 (Android 13; M1).
        return getUserAgent() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public String getDeviceIdentifier(Context context) {
        // ANDROID_ID can be null; the fallback below turns that into an empty string so callers
        // always get a non-null value.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public String getStatusBarFile() {
        // Built from the key so each backend keeps its own file, e.g. key abc gives
        // eos_ms_statusbar_abc.
        return "eos_ms_statusbar_" + mKey;
    }

    public String getTicketUserFilename() {
        // Likewise per backend: key abc gives ticketusers_abc.json.
        return "ticketusers_" + mKey + ".json";
    }

    /** The backend's id at the Motics ticket security service; none without that licence. */
    public String getMoticsID() {
        // Uses the backend key itself as that id; callers must expect null whenever the feature is
        // not licensed.
        return hasFeatureSecureTicketingMotics() ? mKey : null;
    }

    public boolean hasTicketSecurityProvider() {
        // True when either of the two secure ticketing features is licensed; it reads only the
        // licence set.
        return hasFeatureSecureTicketingGd() || hasFeatureSecureTicketingMotics();
    }

    /** No ticket security library is part of this build, so there is no provider to hand out. */
    @Nullable
    public TicketSecurityProvider getTicketSecurityProvider(Context context) {
        return null;
    }

    public String getBaseUrl() {
        return mProtocol + "://" + mHost + (mPort != null ? ":" + mPort.get() : "");
    }

    public URL getManifestUrl() {
        return msUrl("manifest");
    }

    /** The backend's static (encrypted) manifest file in the app's language. */
    public URL getStaticManifestUrl(String language) {
        try {
            // The language follows the underscore directly and no extension is added, e.g. de
            // gives <base>/uploads/mobile/manifest_de.
            return new URL(getBaseUrl() + "/uploads/mobile/manifest_" + language);
        } catch (MalformedURLException e) {
            // Rethrown unchecked so callers need no try block; java.net.URL raises it, for
            // example, when the protocol is one it does not know.
            throw new IllegalStateException(e);
        }
    }

    public URL getProductUrl() {
        return msUrl("product");
    }

    /** The backend's static (encrypted) product file in the app's language. */
    public URL getStaticProductUrl(String language) {
        try {
            // Same layout as the static manifest URL, with product_ in place of manifest_.
            return new URL(getBaseUrl() + "/uploads/mobile/product_" + language);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL getProductStorableUrl() {
        // The query travels inside the path string, so the result is
        // <base>/index.php/mobileService/product?storable=true.
        return msUrl("product?storable=true");
    }

    public URL getTicketUrl() {
        return msUrl("ticket");
    }

    public URL getClaimTicketUrl() {
        return msUrl("ticket/claim");
    }

    public URL getCartPriceUrl() {
        return msUrl("cartPrice");
    }

    public URL getBuyUrl() {
        return msUrl("buy");
    }

    public URL getContingentRegistrationUrl() {
        return msUrl("contingent/registration");
    }

    public URL getCustomerDataFieldsUrl() {
        return msUrl("customer/fields");
    }

    public URL getCustomerDataSaveUrl() {
        return msUrl("customer/save");
    }

    public URL getCustomerLoginCredentialsSaveUrl() {
        return msUrl("customer/credentials/save");
    }

    public URL getCustomerLoginCredentialsFieldsUrl() {
        return msUrl("customer/credentials/fields");
    }

    public URL getCustomerCreditUrl() {
        return msUrl("customer/credit");
    }

    public URL getExternalEntitlementFieldsUrl() {
        return msUrl("customer/external_entitlement/fields");
    }

    public URL getExternalEntitlementLinkUrl() {
        return msUrl("customer/external_entitlement/link");
    }

    public String getWebviewRegistrationUrl() {
        return getBaseUrl() + "/registration";
    }

    public String getWebviewRegistrationDoneUrl() {
        return getBaseUrl() + "/registration/done";
    }

    public String getWebviewForgotPasswordUrl() {
        return getBaseUrl() + "/password/forgot";
    }

    public String getWebviewForgotPasswordDoneUrl() {
        return getBaseUrl() + "/password/forgot/done";
    }

    public String getWebViewProductListUrl(Context context) {
        return getBaseUrl() + "/shop";
    }

    /** The web shop's preconfiguration page, for the given host app product when there is one. */
    public String getWebViewExternalPreconfigurationUrl(Context context, @Nullable TickeosLibraryProduct product) {
        String url = getBaseUrl() + "/shop/preconfiguration";
        // Uri.encode percent-escapes the identifier so it cannot break the query, e.g. a b&c
        // becomes a%20b%26c; a null product yields the bare page.
        return product == null ? url : url + "?product=" + Uri.encode(product.getProductIdentifier());
    }

    /** The service of an external product whose data names none. */
    public String getExternalProductServiceFallback() {
        return "external";
    }

    private URL msUrl(String path) {
        try {
            // Every endpoint getter goes through here, so changing the base URL or MS_PATH moves
            // all endpoints at once.
            return new URL(getBaseUrl() + MS_PATH + path);
        } catch (MalformedURLException e) {
            // The constructor validates nothing, so a malformed protocol or host surfaces here, on
            // the first endpoint request, not when the backend is built.
            throw new IllegalStateException(e);
        }
    }

    /** None of the backends offers a web-view product list, registration or password page of its own. */
    public boolean usesWebViewProductList() {
        return false;
    }

    public boolean usesWebviewRegistration() {
        return false;
    }

    public boolean usesWebviewForgotPassword() {
        return false;
    }

    public boolean usesWebViewExternalPreconfiguration() {
        return false;
    }

    /** Backends are fixed by the app; the user never picks one. */
    public boolean hasFeatureBackendSelectableByUser() {
        return false;
    }

    private boolean hasFeature(String feature) {
        // A name that is not listed reads as off; there is no default-on feature.
        return mLicensedFeatures.contains(feature);
    }

    public boolean hasFeatureAnonymousPurchase() {
        // Each hasFeature* method tests one fixed name only, so licences combine freely and no
        // feature implies another.
        return hasFeature("AnonymousPurchase");
    }

    public boolean hasFeatureAppShortcuts() {
        return hasFeature("AppShortcuts");
    }

    public boolean hasFeatureBeaconTicketInspection() {
        return hasFeature("BeaconTicketInspection");
    }

    public boolean hasFeatureBuyAgain() {
        return hasFeature("BuyAgain");
    }

    public boolean hasFeatureCanUpdateCartProducts() {
        return hasFeature("CanUpdateCartProducts");
    }

    public boolean hasFeatureChangeCredentials() {
        return hasFeature("ChangeCredentials");
    }

    public boolean hasFeatureCreateFavoriteFromTicket() {
        return hasFeature("CreateFavoriteFromTicket");
    }

    public boolean hasFeatureCustomLocationPicker() {
        return hasFeature("CustomLocationPicker");
    }

    public boolean hasFeatureCustomerCredit() {
        return hasFeature("CustomerCredit");
    }

    public boolean hasFeatureCustomerData() {
        return hasFeature("CustomerData");
    }

    public boolean hasFeatureDashboard() {
        return hasFeature("Dashboard");
    }

    public boolean hasFeatureDashboardLink() {
        return hasFeature("DashboardLink");
    }

    public boolean hasFeatureDisplaySwitchesInsteadOfCheckboxes() {
        return hasFeature("DisplaySwitchesInsteadOfCheckboxes");
    }

    public boolean hasFeatureFavorites() {
        return hasFeature("Favorites");
    }

    public boolean hasFeatureFillWithContactData() {
        return hasFeature("FillWithContactData");
    }

    public boolean hasFeatureFingerprint() {
        return hasFeature("Fingerprint");
    }

    public boolean hasFeatureForgotPassword() {
        return hasFeature("ForgotPassword");
    }

    public boolean hasFeatureGeolocationStation() {
        return hasFeature("GeolocationStation");
    }

    public boolean hasFeatureGooglePay() {
        return hasFeature("GooglePay");
    }

    public boolean hasFeatureHideValidityHintNeverShowAgainButton() {
        return hasFeature("HideValidityHintNeverShowAgainButton");
    }

    public boolean hasFeatureHideZonesRequiredDialog() {
        return hasFeature("HideZonesRequiredDialog");
    }

    public boolean hasFeatureJourneyPlannerButtonOnDashboard() {
        return hasFeature("JourneyPlannerButtonOnDashboard");
    }

    public boolean hasFeatureJumpToJourneyPlanner() {
        return hasFeature("JumpToJourneyPlanner");
    }

    public boolean hasFeatureKeepDuplicateTarifZones() {
        return hasFeature("KeepDuplicateTarifZones");
    }

    public boolean hasFeatureLinkExternalEntitlement() {
        return hasFeature("LinkExternalEntitlement");
    }

    public boolean hasFeatureMajorCustomer() {
        return hasFeature("MajorCustomer");
    }

    public boolean hasFeatureNativeLogin() {
        return hasFeature("NativeLogin");
    }

    public boolean hasFeaturePaymentManager() {
        return hasFeature("PaymentManager");
    }

    public boolean hasFeaturePaypal() {
        return hasFeature("Paypal");
    }

    public boolean hasFeaturePersonalTopseller() {
        return hasFeature("PersonalTopseller");
    }

    public boolean hasFeaturePrefillCustomerDataAtUnregisteredPurchase() {
        return hasFeature("PrefillCustomerDataAtUnregisteredPurchase");
    }

    public boolean hasFeatureProductDataReverseSearch() {
        return hasFeature("ProductDataReverseSearch");
    }

    public boolean hasFeatureProductList() {
        return hasFeature("ProductList");
    }

    public boolean hasFeatureProductListStartingPrice() {
        return hasFeature("ProductListStartingPrice");
    }

    public boolean hasFeatureProductVoucher() {
        return hasFeature("ProductVoucher");
    }

    public boolean hasFeatureRegistration() {
        return hasFeature("Registration");
    }

    public boolean hasFeatureRequestReceipt() {
        return hasFeature("RequestReceipt");
    }

    public boolean hasFeatureReverseLogicForPurchaseViaJourneyPlanner() {
        return hasFeature("ReverseLogicForPurchaseViaJourneyPlanner");
    }

    public boolean hasFeatureSeasonTicketManagement() {
        return hasFeature("SeasonTicketManagement");
    }

    public boolean hasFeatureSecureTicketingGd() {
        // Together with SecureTicketingMotics this decides hasTicketSecurityProvider.
        return hasFeature("SecureTicketingGd");
    }

    public boolean hasFeatureSecureTicketingMotics() {
        // Also decides whether getMoticsID returns the key or null.
        return hasFeature("SecureTicketingMotics");
    }

    public boolean hasFeatureShoppingCart() {
        return hasFeature("ShoppingCart");
    }

    public boolean hasFeatureShowCustomerConsentInline() {
        return hasFeature("ShowCustomerConsentInline");
    }

    public boolean hasFeatureSkipPurchaseConfirmation() {
        return hasFeature("SkipPurchaseConfirmation");
    }

    public boolean hasFeatureSortTicketZones() {
        return hasFeature("SortTicketZones");
    }

    public boolean hasFeatureTickeosConnect() {
        return hasFeature("TickeosConnect");
    }

    public boolean hasFeatureTicketAllwaysFullbrightness() {
        return hasFeature("TicketAllwaysFullbrightness");
    }

    public boolean hasFeatureTicketNotifications() {
        return hasFeature("TicketNotifications");
    }

    public boolean hasFeatureTicketSync2() {
        // Independent of TicketSync below: licensing one does not turn on the other.
        return hasFeature("TicketSync2");
    }

    public boolean hasFeatureTicketSync() {
        return hasFeature("TicketSync");
    }

    public boolean hasFeatureTracking() {
        return hasFeature("Tracking");
    }

    public boolean hasFeatureWaveHeader() {
        return hasFeature("WaveHeader");
    }

    public boolean hasFeatureXiXo() {
        return hasFeature("XiXo");
    }

    public boolean hasFeatureXiXoBestPrice() {
        // Checks only its own name, so it can be true while hasFeatureXiXo is false.
        return hasFeature("XiXoBestPrice");
    }
}
