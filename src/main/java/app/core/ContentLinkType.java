/*
 * Enumerates the kinds of content a link can carry: none, several URL forms, HTML, an app context,
 * tariff shops and POST requests. Two predicates group these kinds.
 */
package app.core;

public enum ContentLinkType {
    WITHOUT_CONTENT,
    URL_EXT,
    URL_APP,
    URL_INT,
    URL_INT_EMBEDDED,
    URL_INT_OVERLAY,
    URL_UNIVERSAL,
    HTML,
    APP_CTX,
    TARIFF_WITH_LIB,
    TARIFF_WITH_EOS_MOBILE_SHOP,
    TARIFF_WITH_EOS_MOBILE_SHOP_PROD,
    TARIFF_WITH_EOS_MOBILE_SHOP_RELATION,
    TARIFF_WITH_EOS_MOBILE_SHOP_SERIAL,
    TARIFF_WITH_HANSE_COM_LIB,
    TARIFF_WITH_WEB,
    TARIFF_WITH_BYTEMARK,
    TARIFF_XBOOK,
    POST_REQUEST,
    TARIFF_WITH_EOS_CITY_SHOP,
    TARIFF_WITH_CDS_SHOP;

    /**
     * True for exactly the four EOS mobile shop variants. TARIFF_WITH_EOS_CITY_SHOP and all other
     * kinds give false.
     */
    public final boolean isEosMobileShopTariff() {
        return TARIFF_WITH_EOS_MOBILE_SHOP.equals(this) ||
                TARIFF_WITH_EOS_MOBILE_SHOP_PROD.equals(this) ||
                TARIFF_WITH_EOS_MOBILE_SHOP_RELATION.equals(this) ||
                TARIFF_WITH_EOS_MOBILE_SHOP_SERIAL.equals(this);
    }

    /**
     * True for the kinds LinkHandler.openLink can open (LinkHandler.isOpenableType).
     */
    public final boolean isOpenableType() {
        return LinkHandler.INSTANCE.isOpenableType(this);
    }
}
