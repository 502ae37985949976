/*
 * Converts journey-planner external content to ExternalContentObject. map returns null for null
 * input and otherwise calls toExternalContent. That function turns the main content and each
 * alternative content into content objects through toContent, and copies the texts and provider
 * fields.
 */
package app.core

import de.talnolor.data.ExternalContentObject
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIContent
import de.talnolor.hci.model.HCIExternalContent

/** Maps the journey planner's external content (links, texts, provider) to the app's. */
object ExternalContentMapper {

    @JvmStatic
    fun map(extCont: HCIExternalContent?, common: HCICommon?): ExternalContentObject? =
        extCont?.let { toExternalContent(it, common) }

    /**
     * The icon is the res of the item that iconX selects from common's icon list, or null when the
     * lookup gives nothing.
     */
    @JvmStatic
    fun toExternalContent(extCont: HCIExternalContent, common: HCICommon?): ExternalContentObject = ExternalContentObject(
        extCont.content?.let { toContent(it) },
        extCont.contentAlt.map { toContent(it) },
        extCont.text,
        extCont.textS,
        HciUtils.getListItem(common?.icoL, extCont.iconX)?.res,
        extCont.provider,
        extCont.providerName
    )

    private fun toContent(content: HCIContent) = ContentObjectFactory.createContentObject(content.content, content.type)
}
