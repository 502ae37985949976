package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * Represents a simple message with head, lead, text, urls and tags.
 */
@Serializable
open class Message {
    /**
     * A string identifying the bearer of this message.
     */
    open var referenceName: String? = null
    /**
     * The message header.
     */
    open var head: String? = null
    /**
     * The message lead.
     */
    open var lead: String? = null
    /**
     * The message text.
     */
    open var text: String? = null
    /**
     * The name of the icon.
     */
    open var iconName: String? = null
    /**
     * The unique identifier for this message.
     *
     * @return the unique id.
     */
    /**
     * Set the unique identifier for this message.
     *
     * @param id the new id
     */
    open var id: String? = null
    /**
     * The priority of this message (unlimited!). The higher the number
     * the higher the priority.
     */
    /**
     * Set the priority of this message (unlimited!). The higher the number
     * the higher the priority.
     */
    open var priority = -1
    /**
     * Get the color for this message.
     *
     * @return The color of the message.
     */
    /**
     * Set the color for this message.
     *
     * @param color The new color for the message.
     */
    open var color = 0
    /**
     * The URLs that are part of that message, or null.
     */
    private var urls: List<String>? = null
    /**
     * The texts of the URLs that are part of that message, or null.
     */
    private var urlTexts: List<String>? = null
    /**
     * Checks if this message is a global message or not.
     *
     * @return Whether this message is a global one.
     */
    /**
     * Set whether this message should be handled as a global one.
     *
     * @param global the new value
     */
    open var isGlobal = false
    /**
     * Checks if this message is volatile or not.
     *
     * @return Whether this message is volatile.
     */
    /**
     * Set whether this message should will be volatile, indicating that
     * its throwaway data.
     *
     * @param volatile the new value
     */
    open var isVolatile = false
    /**
     * Get the start index of this message. This is the start point of the part
     * of the fahrtverlauf, that is relevant for this message.
     * A return value of -1 indicates that this is used for every part of the fahrtverlauf.
     */
    /**
     * Set the start index of this message. This is the start point of the part
     * of the fahrtverlauf, that is relevant for this message.
     * Allowed value is -1, indicating, that this message is used for every part of the fahrtverlauf.
     */
    open var startStopIndex = -1
    /**
     * Get the end index of this message. This is the end point of the part
     * of the fahrtverlauf,that is relevant for this message.
     * A return value of -1 indicates that this message effects any part of the fahrtverlauf.
     */
    /**
     * Set the end index of this message. This is the end point of the part
     * of the fahrtverlauf,that is relevant for this message.
     * Allowed value is -1, indicating, that this message is used for every part of the fahrtverlauf.
     */
    open var endStopIndex = -1
    /**
     * A HashSet drops duplicate tags and keeps no insertion order.
     */
    private val tags: MutableSet<String> = HashSet()
    /**
     * Gets the sort order.
     *
     * @return the sort order
     */
    /**
     * Sets the sort order.
     *
     * @param sort the new sort order
     */
    open var sort = 0
    /**
     * Gets the message style type.
     *
     * @return the message style type
     */
    open var messageStyleType: TalnolorDataTypes.MessageStyleType? = null
    /**
     * The external content attached to this message.
     */
    open var externalContent: ExternalContentObject? = null
    /**
     * Whether this message may only be highlighted in external content
     *
     * @return the is external only
     */
    /**
     * Whether this message may only be highlighted in external content
     *
     * @param externalOnly the new value
     */
    var isExternalContentOnly = false
    /**
     * Gets the image to represent this message if set.
     *
     * @return the image
     */
    /**
     * Sets the image representing the message.
     *
     * @param image the new image, may be null
     */
    var image: StyledProductIcon? = null

    /**
     * Get a list of tags for this message. This may be empty but never null.
     *
     * @return A list of tags, eg. to show messages on filtering for the tag.
     */
    open fun getTags(): Set<String> = tags

    /**
     * Get the url at the given index.
     *
     * @param index The index of the url.
     * @return The url or null.
     */
    open fun getUrl(index: Int): String? {
        // getOrNull returns null for a negative or out-of-range index instead of throwing; it also
        // returns null when no URLs are set.
        return urls?.getOrNull(index)
    }
    /**
     * Get the size of the URL array in this message.
     *
     * @return the size or 0
     */
    open val urlCount: Int
        get() = urls?.size ?: 0

    /**
     * Get the url text at the given index.
     *
     * @param index The index.
     * @return The text or null.
     */
    open fun getUrlText(index: Int): String? {
        // Same bounds handling as getUrl, so a missing text at a valid URL index reads as null.
        return urlTexts?.getOrNull(index)
    }

    /**
     * Only id, iconName, head, lead and text take part; priority, color, tags, URLs and the other
     * fields do not. A null field equals only a null field.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Message) {
            return false
        }
        // Each check runs only while result is still true, so the first mismatch decides the
        // outcome.
        var result = true
        if (id != null) {
            result = id == other.id
        }
        if (result && id == null) {
            result = other.id == null
        }
        if (result && iconName != null) {
            result = iconName == other.iconName
        }
        if (result && iconName == null) {
            result = other.iconName == null
        }
        if (result && head != null) {
            result = head == other.head
        }
        if (result && head == null) {
            result = other.head == null
        }
        if (result && lead != null) {
            result = lead == other.lead
        }
        if (result && lead == null) {
            result = other.lead == null
        }
        if (result && text == null) {
            result = other.text == null
        }
        if (result && text != null) {
            result = text == other.text
        }
        return result
    }

    // Hashes the first present of id, head and lead; falls back to a hash of text and icon name.
    override fun hashCode(): Int {
        // The id takes precedence over head and lead, matching equals, which requires equal ids
        // before anything else.
        if (id != null) {
            return id?.hashCode() ?: 0
        }
        if (head != null) {
            return head?.hashCode() ?: 0
        }
        return if (lead != null) lead?.hashCode() ?: 0 else (text?.hashCode() ?: 0) * 31 + (iconName?.hashCode() ?: 0)
    }

    /**
     * Builds a message; the instance can be built only once.
     */
    class MessageBuilder {
        /**
         * Every setter throws IllegalStateException once this is true; in the shown code only copy
         * sets it.
         */
        @JvmField
        var built = false
        /**
         * The message is exposed directly, so copy can set fields the builder has no method for;
         * writes made this way bypass the built check.
         */
        @JvmField
        val message: Message = Message()

        /**
         * Set the message header.
         *
         * @param head the message header
         */
        fun head(head: String?) {
            check(!built) { "instance already built" }
            message.head = head
        }

        /**
         * Set the message lead.
         *
         * @param lead the message lead
         */
        fun lead(lead: String?) {
            check(!built) { "instance already built" }
            message.lead = lead
        }

        /**
         * Set the message text itself.
         *
         * @param text the message text
         */
        fun text(text: String?) {
            check(!built) { "instance already built" }
            message.text = text
        }

        /**
         * Set the name of the icon.
         *
         * @param iconName the icon name
         */
        fun iconName(iconName: String?) {
            check(!built) { "instance already built" }
            message.iconName = iconName
        }

        /**
         * Sets the unique identifier for this message.
         *
         * @param id the new id
         */
        fun id(id: String?) {
            check(!built) { "instance already built" }
            message.id = id
        }

        /**
         * The priority of this message. The higher the shown before the rest.
         *
         * @param priority the priority
         */
        fun priority(priority: Int) {
            check(!built) { "instance already built" }
            message.priority = priority
        }

        /**
         * The color for this message.
         *
         * @param color the color in argb form; a nonzero color without alpha bits is made fully opaque.
         */
        fun color(color: Int) {
            check(!built) { "instance already built" }
            // The mask -0x1000000 is the alpha byte 0xFF000000; for example 0x00FF0000 becomes
            // 0xFFFF0000, while 0 is left untouched and stays the unset default.
            message.color = if (color != 0 && (color and -0x1000000) == 0) color or -0x1000000 else color
        }

        /**
         * Append an external content object.
         */
        fun externalContent(externalContent: ExternalContentObject?) {
            check(!built) { "instance already built" }
            message.externalContent = externalContent
        }

        /**
         * Adds a tag to the list of tags.
         *
         * @param tag the new tag name
         */
        fun addTag(tag: String) {
            check(!built) { "instance already built" }
            message.tags.add(tag)
        }
    }

    /**
     * copy is the only place that fills urls and urlTexts, so the URL getters return null or 0 on
     * any message not made by copy.
     */
    companion object {
        @JvmStatic
        fun copy(other: Message): Message {
            // Fields with a builder method go through it, so rules such as the opaque-color rule
            // also apply to copies.
            val builder = MessageBuilder()
            builder.id(other.id)
            builder.head(other.head)
            builder.lead(other.lead)
            builder.text(other.text)
            builder.iconName(other.iconName)
            val message = builder.message
            // These checks guard fields that have no builder setter and are written directly on
            // the message.
            check(!builder.built) { "instance already built" }
            message.referenceName = other.referenceName
            builder.priority(other.priority)
            builder.color(other.color)
            check(!builder.built) { "instance already built" }
            message.isGlobal = other.isGlobal
            check(!builder.built) { "instance already built" }
            message.startStopIndex = other.startStopIndex
            message.endStopIndex = other.endStopIndex
            val urls = other.urls
            val urlTexts = other.urlTexts
            check(!builder.built) { "instance already built" }
            // Both URL lists must be null together or have the same size, so index i in one
            // matches index i in the other; otherwise an IllegalArgumentException is thrown and no
            // copy is returned.
            require(
                !(urls != null && urlTexts == null || urls == null && urlTexts != null ||
                    urls != null && urlTexts != null && urls.size != urlTexts.size)
            ) { "url arrays do not fit in size" }
            // Null lists become empty lists, which keeps urlCount at 0. Fresh ArrayLists mean the
            // copy does not share list instances with the source.
            message.urls = if (urls != null) ArrayList(urls) else ArrayList()
            message.urlTexts = if (urlTexts != null) ArrayList(urlTexts) else ArrayList()
            check(!builder.built) { "instance already built" }
            message.sort = other.sort
            check(!builder.built) { "instance already built" }
            message.messageStyleType = other.messageStyleType
            check(!builder.built) { "instance already built" }
            message.isVolatile = other.isVolatile
            builder.externalContent(other.externalContent)
            check(!builder.built) { "instance already built" }
            message.image = other.image
            // The copy starts out false, so the value only needs writing when the source is true.
            if (other.isExternalContentOnly) {
                check(!builder.built) { "instance already built" }
                message.isExternalContentOnly = true
            }
            // Tags go through addTag into the copy's own set, so the source set is not shared.
            for (tag in other.tags) {
                builder.addTag(tag)
            }
            // Marking the builder as built is the last step, so every builder call above still
            // passes its check; the builder itself is not returned.
            builder.built = true
            return message
        }
    }
}
