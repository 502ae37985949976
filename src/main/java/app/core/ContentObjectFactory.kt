package app.core

import de.talnolor.data.ContentObject
import de.talnolor.hci.model.HCIContentType

object ContentObjectFactory {

    /**
     * Creates a [ContentObject] with a link type mapped from the supplied [type].
     * Types without a mapping give [ContentLinkType.WITHOUT_CONTENT].
     *
     * @param content to be contained in this new ContentObject
     * @param type to be mapped to a ContentLinkType or null
     * @return the new ContentObject
     */
    @JvmStatic
    fun createContentObject(content: String, type: HCIContentType?): ContentObject {
        // A null type also falls to else and gives WITHOUT_CONTENT.
        val urlContentType: ContentLinkType = when (type) {
            HCIContentType.APP_CTX -> ContentLinkType.APP_CTX
            HCIContentType.HTML    -> ContentLinkType.HTML
            HCIContentType.URL_APP -> ContentLinkType.URL_APP
            HCIContentType.URL_EXT -> ContentLinkType.URL_EXT
            // Embedded internal URLs are treated the same as plain internal URLs.
            HCIContentType.URL_INT, HCIContentType.URL_INT_EMBEDDED    -> ContentLinkType.URL_INT
            HCIContentType.URL_INT_OVERLAY -> ContentLinkType.URL_INT_OVERLAY
            HCIContentType.URL_UNIVERSAL   -> ContentLinkType.URL_UNIVERSAL
            HCIContentType.LIB_TARIFF      -> ContentLinkType.TARIFF_WITH_LIB
            HCIContentType.WEBVIEW_TARIFF  -> ContentLinkType.TARIFF_WITH_WEB
            HCIContentType.XBOOK_CTX       -> ContentLinkType.TARIFF_XBOOK
            HCIContentType.POST_REQUEST    -> ContentLinkType.POST_REQUEST
            // The three ticket-library data types map one to one onto the matching shop link
            // types.
            HCIContentType.TKTLIB_EOS_PRODDATA   -> ContentLinkType.TARIFF_WITH_EOS_MOBILE_SHOP_PROD
            HCIContentType.TKTLIB_EOS_RELDATA    -> ContentLinkType.TARIFF_WITH_EOS_MOBILE_SHOP_RELATION
            HCIContentType.TKTLIB_EOS_SERIALDATA -> ContentLinkType.TARIFF_WITH_EOS_MOBILE_SHOP_SERIAL
            else -> ContentLinkType.WITHOUT_CONTENT
        }
        // content is stored as given, whatever link type results.
        return ContentObject(urlContentType, content)
    }
}
