/*
 * A FrameLayout that inflates a ticket card and restyles all of its children from one state value.
 * Assigning ticketState is the single refresh path: it rebuilds the card background, picks the
 * progressbar type, then sets text appearance, text, avatar, progressbar and stack colors, and the
 * avatar content. The text and progress properties pass straight through to child views and are
 * not touched by a state change, except that the progressbar type is reassigned. The constructor
 * reads XML attributes in a fixed order (texts, avatar, state icons, type, progress, state,
 * stack), so that when the state is finally assigned every update sees the final values.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import eos.uptrade.ui_components.utility.EosUiViewUtilities.getColorStateListFromAttr
import eos.uptrade.ui_components.utility.getFraction

/**
 * Ticket card view with a headline, a subtitle, a progressbar with a caption, an avatar and two
 * optional stacked cards behind it.
 */
class EosUiTicket @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiTicketStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ticketView: View
    private val headlineView: TextView
    private val subtitleView: TextView
    val progressbar: EosUiProgressbar
    private val progressbarTextView: TextView
    val avatar: EosUiAvatar
    /**
     * Background cards drawn behind the ticket; setupStack shows or hides them, and
     * updateStackColor recolors them on every state change.
     */
    private val stackTop: View
    private val stackBottom: View

    /**
     * Assigning a state runs every update below, even when the value is unchanged.
     * updateTextAppearance runs before updateTextColor so that the colors chosen here override any
     * color the text appearance brings.
     */
    var ticketState: TicketState = TicketState.UPCOMING
        set(value) {
            field = value
            updateTicketBackground()
            when (value) {
                // DOWNLOADING forces progressbar type 1 whatever the ticket type. Every other
                // state restores the type mapped from ticketType, which overwrites any value set
                // through progressType.
                TicketState.DOWNLOADING -> progressbar.type = 1
                else -> progressbar.type = toProgressbarType(ticketType)
            }
            updateTextAppearance()
            updateTextColor()
            updateAvatarBackgroundColor()
            updateAvatarState()
            updateAvatarDrawableColor()
            updateProgressbarColor()
            updateStackColor()
        }
    var ticketType: TicketType = TicketType.SINGLE
        /**
         * Only the constructor assigns this, from the eosUiTicketType attribute. It decides the
         * progressbar type and which attribute supplies the maximum.
         */
        private set
    /**
     * The avatar the caller wants shown. It is displayed only in ACTIVE, EXPIRING, BUY_AGAIN and
     * UPCOMING, and is kept while another state shows its own icon, so it reappears when one of
     * those four states returns. An equal value causes no refresh.
     */
    var avatarData: AvatarData = AvatarData.Icon(null)
        set(newValue) {
            if (field != newValue) {
                field = newValue
                updateAvatarState()
            }
        }

    /**
     * Each state icon setter refreshes the avatar only while its own state is current; otherwise
     * the icon is used the next time that state is entered. During the constructor the state is
     * still UPCOMING, so these assignments do not refresh.
     */
    var downloadingIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.DOWNLOADING) updateAvatarState()
        }
    var downloadFailedIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.DOWNLOAD_FAILED) updateAvatarState()
        }
    var inUseOnOtherDeviceIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.IN_USE_ON_OTHER_DEVICE) updateAvatarState()
        }
    var transferFailedIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.TRANSFER_FAILED) updateAvatarState()
        }

    /**
     * Pixel sizes read once in the constructor from theme attributes, 0 when unset. They are
     * reused for the card shape, its elevation and the stack margins and elevations.
     */
    private val cardElevation: Float
    private val cardRadius: Float

    var headlineText: CharSequence?
        get() = headlineView.text
        set(value) {
            headlineView.text = value
        }

    var subtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    var progressbarText: CharSequence?
        get() = progressbarTextView.text
        set(value) {
            progressbarTextView.text = value
        }

    /**
     * Progress values go to the progressbar unchanged; this view does no clamping against
     * progressMaximum.
     */
    var progress: Int
        get() = progressbar.progress
        set(value) {
            progressbar.progress = value
        }

    var progressType: Int
        get() = progressbar.type
        set(value) {
            progressbar.type = value
        }

    var progressMaximum: Int
        get() = progressbar.maximum
        set(value) {
            progressbar.maximum = value
        }

    var subtitleMinLines: Int
        get() = subtitleView.minLines
        set(value) {
            subtitleView.minLines = value
        }

    var subtitleMaxLines: Int
        get() = subtitleView.maxLines
        set(value) {
            subtitleView.maxLines = value
        }

    /**
     * A non-null value shows or hides the stack; null is stored but leaves the stack views as they
     * are. The constructor calls setupStack directly and does not go through this property.
     */
    var hasTicketStack: Boolean? = false
        set(value) {
            value?.let { setupStack(value) }
            field = value
        }

    init {
        View.inflate(context, R.layout.eos_ui_ticket, this)

        ticketView = findViewById(R.id.eos_ui_ticket)
        headlineView = findViewById(R.id.eos_ui_ticket_headline)
        subtitleView = findViewById(R.id.eos_ui_ticket_subtitle)
        progressbar = findViewById(R.id.eos_ui_ticket_progressbar)
        progressbarTextView = findViewById(R.id.eos_ui_ticket_progressbar_text)
        avatar = findViewById(R.id.eos_ui_ticket_avatar)
        stackTop = findViewById(R.id.eos_ui_ticket_stack_top)
        stackBottom = findViewById(R.id.eos_ui_ticket_stack_bottom)

        // Disabled so that the card's elevation shadow and the stack views can draw past child and
        // padding bounds.
        clipChildren = false
        clipToPadding = false

        cardElevation = context.dimensionFromAttribute(R.attr.eosUiDimButtonElevation).toFloat()
        cardRadius = context.dimensionFromAttribute(R.attr.eosUiDimTicketCornerRadius).toFloat()

        // Values come from the XML attributes, then from the default style attribute; the array is
        // recycled once the apply block finishes.
        context.obtainStyledAttributes(attrs, R.styleable.EosUiTicket, defStyleAttr, 0).apply {
            headlineText = getText(R.styleable.EosUiTicket_eosUiTicketHeadline)
            subtitleText = getText(R.styleable.EosUiTicket_eosUiTicketSubtitle)
            progressbarText = getText(R.styleable.EosUiTicket_eosUiTicketProgressbarText)
            // Priority is image, then initials, then icon; with none of them set, the bundled
            // person icon is used.
            avatarData = getDrawable(R.styleable.EosUiTicket_eosUiTicketAvatarImage)
                ?.let { AvatarData.Image(it) }
                ?: getString(R.styleable.EosUiTicket_eosUiTicketAvatarInitials)?.let { AvatarData.Initials(it) }
                ?: getDrawable(R.styleable.EosUiTicket_eosUiTicketAvatarIcon)?.let { AvatarData.Icon(it) }
                    ?: AvatarData.IconRes(R.drawable.eos_ui_ic_person)
            downloadingIcon = getDrawable(R.styleable.EosUiTicket_eosUiTicketIconDownloading)
            downloadFailedIcon = getDrawable(R.styleable.EosUiTicket_eosUiTicketIconDownloadFailed)
            inUseOnOtherDeviceIcon = getDrawable(R.styleable.EosUiTicket_eosUiTicketIconInUseOfOtherDevice)
            transferFailedIcon = getDrawable(R.styleable.EosUiTicket_eosUiTicketIconTransferFailed)
            // The integer attribute indexes TicketType.values() directly, so reordering the enum
            // changes what existing XML values mean, and an index outside the enum throws.
            ticketType = TicketType.values()[getInteger(R.styleable.EosUiTicket_eosUiTicketType, 0)]
            progressType = toProgressbarType(ticketType)

            progress = getInt(R.styleable.EosUiTicket_eosUiTicketProgress, 0)
            // CREDIT takes its maximum from the stepped max steps attribute (default 10); other
            // types use android:max (default 100). With no attributes, a CREDIT ticket gets
            // maximum 10 and a SINGLE ticket gets 100.
            progressMaximum = when(ticketType) {
                TicketType.CREDIT -> getInt(R.styleable.EosUiTicket_eosUiProgressbarSteppedMaxSteps, 10)
                else -> getInt(R.styleable.EosUiTicket_android_max, 100)
            }

            // Assigned last so that every update sees the final type, icons and texts. Without the
            // attribute the index defaults to 0, which is ACTIVE, not the UPCOMING default of the
            // property.
            ticketState = TicketState.values()[getInteger(R.styleable.EosUiTicket_eosUiTicketState, 0)]

            setupStack(getBoolean(R.styleable.EosUiTicket_eosUiTicketStack, false))
        }.recycle()
    }

    /**
     * Resolves a theme dimension attribute to whole pixels, returning 0 when it is missing, and
     * recycles the array before returning.
     */
    private fun Context.dimensionFromAttribute(attribute: Int): Int {
        val array = obtainStyledAttributes(intArrayOf(attribute))
        return array.getDimensionPixelSize(0, 0).also {
            array.recycle()
        }
    }

    /**
     * Both stack views are inset from the card, the lower one further, and each is given less
     * elevation than the card. For example, with a radius of 16 px and an elevation of 4 px, the
     * top view gets 16 px side margins and 2.4 elevation, and the bottom view gets 32 px margins
     * and 1.2 elevation.
     */
    private fun setupStack(showTicketStack: Boolean) {
        stackTop.visibility = if (showTicketStack) VISIBLE else GONE
        stackBottom.visibility =  if (showTicketStack) VISIBLE else GONE

        val cornerRadius = cardRadius.toInt()

        // The cast requires MarginLayoutParams from the inflated layout; any other params type
        // throws ClassCastException.
        stackTop.layoutParams = stackTop.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            leftMargin = cornerRadius
            rightMargin = cornerRadius
            this
        }
        stackTop.elevation = (cardElevation * 0.6).toFloat()

        stackBottom.layoutParams = stackBottom.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            leftMargin = cornerRadius * 2
            rightMargin = leftMargin
            this
        }
        stackBottom.elevation = (cardElevation * 0.3).toFloat()
    }

    /**
     * CREDIT maps to progressbar type 2 and every other ticket type maps to 0.
     */
    private fun toProgressbarType(ticketType: TicketType): Int {
        return when (ticketType) {
            TicketType.CREDIT -> 2
            else -> 0
        }
    }

    private fun updateAvatarBackgroundColor() {
        val colorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessContainer
            TicketState.EXPIRING -> R.attr.eosUiColorWarningContainer
            TicketState.DOWNLOAD_FAILED -> R.attr.eosUiColorError
            TicketState.IN_USE_ON_OTHER_DEVICE,
            TicketState.TRANSFER_FAILED -> R.attr.eosUiColorGrey300
            else -> R.attr.eosUiColorPrimary100
        }

        // The color comes from the theme attribute chosen above for the current state.
        avatar.backgroundTintColorStateList = getColorStateListFromAttr(context, colorAttr)
    }

    private fun updateAvatarDrawableColor() {
        val colorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccess
            TicketState.EXPIRING -> R.attr.eosUiColorWarning
            TicketState.IN_USE_ON_OTHER_DEVICE,
            TicketState.DOWNLOAD_FAILED,
            TicketState.TRANSFER_FAILED -> R.attr.eosUiColorWhite
            else -> R.attr.eosUiColorPrimary
        }

        // The same color list tints avatar icons and sets the initials color, so both switch
        // together on each state change.
        val colors = getColorStateListFromAttr(context, colorAttr)

        avatar.iconTintColorStateList = colors

        // Initials fall back to white when the attribute has no color
        avatar.initialsTextColor = colors ?: ColorStateList.valueOf(Color.WHITE)
    }

    /**
     * The four normal states show the caller's avatarData. The other four replace it with their
     * state icon, which may be null if no icon was set.
     */
    private fun updateAvatarState() {
        avatar.avatarData = when (ticketState) {
            TicketState.ACTIVE,
            TicketState.EXPIRING,
            TicketState.BUY_AGAIN,
            TicketState.UPCOMING -> avatarData
            TicketState.DOWNLOADING -> AvatarData.Icon(downloadingIcon)
            TicketState.DOWNLOAD_FAILED -> AvatarData.Icon(downloadFailedIcon)
            TicketState.IN_USE_ON_OTHER_DEVICE -> AvatarData.Icon(inUseOnOtherDeviceIcon)
            TicketState.TRANSFER_FAILED -> AvatarData.Icon(transferFailedIcon)
        }
    }

    private fun updateProgressbarColor() {
        // Track color for the progressbar. In UPCOMING both track and fill resolve to Grey500,
        // while DOWNLOADING keeps a Grey500 track with a colorPrimary fill.
        val progressbarBackground = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessContainer
            TicketState.EXPIRING -> R.attr.eosUiColorWarningContainer
            TicketState.BUY_AGAIN -> R.attr.colorPrimary
            TicketState.DOWNLOAD_FAILED -> R.attr.eosUiColorError
            TicketState.IN_USE_ON_OTHER_DEVICE,
            TicketState.TRANSFER_FAILED -> R.attr.eosUiColorGrey300
            else -> R.attr.eosUiColorGrey500
        }
        val progressBarColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorOnSuccessContainer
            TicketState.EXPIRING -> R.attr.eosUiColorOnWarningContainer
            TicketState.UPCOMING -> R.attr.eosUiColorGrey500
            TicketState.DOWNLOAD_FAILED -> R.attr.eosUiColorError
            TicketState.IN_USE_ON_OTHER_DEVICE,
            TicketState.TRANSFER_FAILED -> R.attr.eosUiColorGrey300
            else -> R.attr.colorPrimary
        }

        progressbar.progressBackgroundTintList = getColorStateListFromAttr(context, progressbarBackground)
        progressbar.progressTintList = getColorStateListFromAttr(context, progressBarColorAttr)
    }

    /**
     * Stack colors are set even while the stack is hidden, so turning it on later already shows
     * the current state's colors. Both backgrounds must be GradientDrawable or the casts throw.
     */
    private fun updateStackColor() {
        val topColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessStackTop
            TicketState.EXPIRING -> R.attr.eosUiColorWarningStackTop
            else -> R.attr.eosUiColorGrey500
        }
        (stackTop.background as GradientDrawable).setColor(getColorStateListFromAttr(context, topColorAttr))

        val bottomColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessStackBottom
            TicketState.EXPIRING -> R.attr.eosUiColorWarningStackBottom
            else -> R.attr.eosUiColorGrey400
        }
        (stackBottom.background as GradientDrawable).setColor(getColorStateListFromAttr(context, bottomColorAttr))
    }

    private fun updateTextAppearance() {
        val appearance = when (ticketState) {
            TicketState.BUY_AGAIN,
            TicketState.IN_USE_ON_OTHER_DEVICE,
            TicketState.DOWNLOAD_FAILED -> R.style.EosUiTextAppearance_CTA4
            else -> R.style.EosUiTextAppearance_Body4
        }

        // Only the progress caption changes style. The three call-to-action states use CTA4 and
        // everything else uses Body4.
        TextViewCompat.setTextAppearance(progressbarTextView, appearance)
        // Set after the appearance so that any all-caps setting carried by the style does not
        // apply.
        progressbarTextView.isAllCaps = false
    }

    private fun updateTextColor() {
        // Headline and subtitle share one mapping: white on the colored ACTIVE and EXPIRING cards,
        // the primary font color otherwise.
        val headingColorAttr = when (ticketState) {
            TicketState.ACTIVE,
            TicketState.EXPIRING -> R.attr.eosUiColorWhite
            else -> R.attr.eosUiColorFontPrimary
        }

        val subtitleColorAttr = when (ticketState) {
            TicketState.ACTIVE,
            TicketState.EXPIRING -> R.attr.eosUiColorWhite
            else -> R.attr.eosUiColorFontPrimary
        }

        // The caption gets colorSecondary in exactly the three states that updateTextAppearance
        // gives the CTA4 style.
        val progresstextColorAttr = when (ticketState) {
            TicketState.ACTIVE,
            TicketState.EXPIRING -> R.attr.eosUiColorWhite
            TicketState.BUY_AGAIN,
            TicketState.IN_USE_ON_OTHER_DEVICE,
            TicketState.DOWNLOAD_FAILED -> R.attr.colorSecondary
            else -> R.attr.eosUiColorFontPrimary
        }

        headlineView.setTextColor(getColorStateListFromAttr(context, headingColorAttr))
        subtitleView.setTextColor(getColorStateListFromAttr(context, subtitleColorAttr))
        progressbarTextView.setTextColor(getColorStateListFromAttr(context, progresstextColorAttr))
    }

    /**
     * A new MaterialShapeDrawable is built on every state change, with rounded corners of
     * cardRadius and the custom edge shape on both the left and right edges.
     */
    private fun updateTicketBackground() {
        val shape = EosUiTicketShape(60f, 0f, 30f, 0f)

        val shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(cardRadius)
            setLeftEdge(shape)
            setRightEdge(shape)
        }.build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            // This white fill is temporary; updateTicketBackgroundColor replaces it at the end of
            // this method.
            fillColor = resources.getColorStateList(eos.uptrade.ui_components.R.color.eos_ui_white, context.theme)
            elevation = cardElevation

            when (ticketState) {
                TicketState.ACTIVE -> {
                    strokeWidth = 0f
                }
                TicketState.EXPIRING -> {
                    strokeWidth =0f
                }
                else -> {
                    // Only inactive states get a border, and only outside night mode. If the
                    // configuration or uiMode is unavailable, the else branch applies and the 2 px
                    // border is drawn.
                    when(context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            strokeWidth =0f
                        }
                        else -> {
                            strokeWidth =2f
                            strokeColor = resources.getColorStateList(eos.uptrade.ui_components.R.color.eos_ui_ticket_inactive_border, context.theme)
                        }
                    }
                }
            }
        }

        ticketView.background = shapeDrawable
        ticketView.elevation = cardElevation

        // Must run after the new drawable is assigned, because it casts ticketView.background to
        // MaterialShapeDrawable.
        updateTicketBackgroundColor()
    }

    private fun updateTicketBackgroundColor() {
        val colorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccess
            TicketState.EXPIRING -> R.attr.eosUiColorWarning
            else -> R.attr.eosUiColorGrey600
        }

        (ticketView.background as MaterialShapeDrawable).fillColor =
            getColorStateListFromAttr(context, colorAttr)
    }

    /**
     * Enabled state also goes to the avatar and the progressbar, and the whole view's alpha is set
     * from the enabled or disabled fraction resource.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        avatar.isEnabled = enabled
        progressbar.isEnabled = enabled

        alpha = when (enabled) {
            true -> context.getFraction(R.fraction.eos_ui_alpha_enabled)
            else -> context.getFraction(R.fraction.eos_ui_alpha_disabled)
        }
    }

    /**
     * The declaration order must match the integer values of the eosUiTicketType attribute,
     * because the constructor indexes values() with them.
     */
    enum class TicketType {
        SINGLE,
        GROUP,
        CREDIT,
    }

    /**
     * The declaration order must match the eosUiTicketState attribute values; index 0, ACTIVE, is
     * what the constructor uses when the attribute is absent.
     */
    enum class TicketState {
        ACTIVE,
        EXPIRING,
        BUY_AGAIN,
        DOWNLOAD_FAILED,
        DOWNLOADING,
        UPCOMING,
        IN_USE_ON_OTHER_DEVICE,
        TRANSFER_FAILED,
    }
}
