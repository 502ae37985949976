/*
 * Renders one tariff inside a FrameLayout: the layout chosen by getLayoutResId is inflated once in
 * init, and setTariffDefinition fills its optional views and builds one accessibility description
 * for the whole entry. Filling runs in a coroutine on the view tree's lifecycle scope, because
 * ticket availability is computed there first, and the price and button steps read it through
 * ticketAvailable and hasButtonText. If no lifecycle owner is found yet, the definition and flag
 * are parked and onAttachedToWindow replays them. Click listeners are wired separately and read
 * whatever tariffDefinition holds at call time, while passing null clears texts, listeners and
 * message list adapters.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.core.BuyButtonClickListener
import app.core.ConnectionItemClickListener
import app.core.ConnectionSectionAdapter
import app.core.CacheManager
import app.core.TariffFareInfoClickListener
import app.core.TicketBackgroundClickListener
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils

/**
 * The layout/display used for rendering a tariff.
 *
 */
@StabilityInferred(parameters = 0)
open class TariffEntryView
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Each view is looked up once, on first use, inside the inflated content view; every caller
    // null-checks it, so a layout may leave out any of these ids.
    private val nameView by lazy { findViewById<TextView>(R.id.text_tariff_name) }
    private val descriptionView by lazy { findViewById<TextView>(R.id.text_tariff_description) }
    private val iconView by lazy { findViewById<OnlineImageView>(R.id.image_tariff_info_icon) }
    val priceView: TextView? by lazy { findViewById<TextView>(R.id.text_tariff_price) }
    protected val pricePrefixView by lazy { findViewById<TextView>(R.id.text_tariff_price_prefix) }
    protected val priceSuffixView by lazy { findViewById<TextView>(R.id.text_tariff_price_suffix) }
    private val detailsView by lazy { findViewById<TextView>(R.id.text_tariff_details) }

    val buyButton: Button? by lazy { findViewById<Button>(R.id.button_tariff_buy) }
    private val additionalInfoButton by lazy { findViewById<Button>(R.id.button_tariff_additional_info) }

    private val ticketBackground by lazy { findViewById<View>(R.id.image_ticket_background) }
    private val contextButton by lazy { findViewById<ImageView>(R.id.button_tariff_context) }

    private val upperMessageList by lazy { findViewById<CustomListView>(R.id.rt_upper_message_list) }
    private val lowerMessageList by lazy { findViewById<CustomListView>(R.id.rt_lower_message_list) }
    private val iconizedMessageList by lazy { findViewById<CustomListView>(R.id.rt_iconized_message_list) }

    // Inflated from the class init block, so getLayoutResId runs before any subclass field is
    // initialized and an override must not depend on subclass state.
    private val contentView: View by lazy {
        LayoutInflater.from(context).inflate(getLayoutResId(), this, false)
    }

    var tariffDefinition: TariffDefinition? = null
    // Stays false until the coroutine in setTariffDefinition has asked the definition; until then
    // hasButtonText is false and the subclass treats the ticket as unavailable.
    protected var ticketAvailable: Boolean = false
        private set

    /**
     * Definition and flag kept until a lifecycle owner is available, applied when attached.
     */
    private var pendingDefinition: TariffDefinition? = null
    private var pendingFlag: Boolean = false

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(contentView)
    }

    @LayoutRes
    open fun getLayoutResId(): Int {
        return R.layout.haf_view_tariff_entry
    }

    // Binds the cached entry stored under layoutName to the current tariffDefinition, and shows
    // the list only when the resulting adapter has at least one row, so an empty header or footer
    // takes no space.
    fun loadMessageList(messageList: CustomListView, layoutName: String) {
        val llc = CacheManager.getInstance(messageList.context)

        val adapter = ConnectionSectionAdapter(messageList.context, llc.getEntry(layoutName), tariffDefinition)

        messageList.setAdapter(adapter)
        messageList.onItemClickListener = ConnectionItemClickListener(messageList.context)

        ViewUtils.setVisible(messageList, messageList.adapter.getCount() > 0)
    }

    // Shows the buy button only when hasButtonText is true, which needs both a non-empty text and
    // an available ticket; the text then also goes into the entry description, followed by the
    // separator that TariffUtils picks for the text built so far.
    open fun fillButtonDescription(contentDescr: StringBuilder) {
        if (buyButton != null) {
            val buyText = tariffDefinition?.buttonText
            ViewUtils.setTextAndVisible(buyButton, buyText, hasButtonText())
            if (hasButtonText()) {
                contentDescr.append(tariffDefinition?.buttonText)
                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
            }
        }
    }

    // The header and footer lists go through loadMessageList, which also sets the item click
    // listener and the visibility; the iconized list only gets its adapter here.
    fun updateMessageLists() {
        upperMessageList?.let {
            loadMessageList(it, "TariffDetailsFareHeader")
        }
        lowerMessageList?.let {
            loadMessageList(it, "TariffDetailsFareFooter")
        }
        iconizedMessageList?.let {
            val adapter = ConnectionSectionAdapter(
                context,
                CacheManager.getInstance(context).getEntry("TariffDetailsFareInfo"),
                tariffDefinition
            )
            it.setAdapter(adapter)
        }
    }

    /**
     * Fills the price views and appends the price to the accessibility description
     *
     * @param contentDescr the content description of the whole entry
     */
    open fun appendPriceDescription(contentDescr: StringBuilder) {
        // Each description part is appended in the order prefix, price, suffix, and only when
        // non-empty, so a tariff with just a price adds one part and one separator.
        if (priceView != null) {
            tariffDefinition?.let {
                val priceText = it.priceText
                val showPrice = !priceText.isNullOrEmpty()
                val priceSuffix = it.priceSuffix
                val pricePrefix = it.pricePrefix
                ViewUtils.setTextAndVisible(priceView, priceText, showPrice)
                ViewUtils.setText(priceSuffixView, priceSuffix)
                // The prefix and suffix pass View.INVISIBLE for their hidden case, unlike the
                // price view.
                ViewUtils.setVisible(
                    priceSuffixView,
                    !TextUtils.isEmpty(priceSuffix),
                    View.INVISIBLE
                )
                ViewUtils.setText(pricePrefixView, pricePrefix)
                ViewUtils.setVisible(
                    pricePrefixView,
                    !TextUtils.isEmpty(pricePrefix),
                    View.INVISIBLE
                )

                if (!pricePrefix.isNullOrEmpty()) {
                    contentDescr.append(pricePrefix)
                    contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                }
                if (showPrice) {
                    contentDescr.append(priceText)
                    contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                }
                if (!priceSuffix.isNullOrEmpty()) {
                    contentDescr.append(priceSuffix)
                    contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                }
            }
        }
    }

    /**
     * Return whether we have a meaningful buy button text
     */
    fun hasButtonText(): Boolean {
        val buttonText: String? = tariffDefinition?.buttonText
        // Both parts are needed: a button text for a tariff without an available ticket counts as
        // no text.
        return !buttonText.isNullOrEmpty() && ticketAvailable
    }

    // Completes the deferred path of setTariffDefinition: a definition stored while no lifecycle
    // owner was found is applied here once the view is in a window.
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Cleared before the replay, so a replay that still finds no owner stores it again.
        val pending = pendingDefinition
        pendingDefinition = null
        pending?.let {
            setTariffDefinition(it, pendingFlag)
        }
    }

    // The listener receives this view together with the callback, so the fare info click can reach
    // the entry it came from.
    fun setAdditionalInfoClickListener(additionalInfoClickListener: TariffClickListener) {
        additionalInfoButton?.setOnClickListener(
            TariffFareInfoClickListener(
                this@TariffEntryView,
                additionalInfoClickListener
            )
        )
    }

    // Does nothing while tariffDefinition or its externalLink is null, so it must be called after
    // setTariffDefinition. The ticket background only gets a listener when the buy button shows a
    // meaningful text.
    open fun setTariffClickListener(tariffClickListener: TariffClickListener) {
        val externalLink = tariffDefinition?.externalLink
        if (externalLink != null) {
            buyButton?.setOnClickListener(BuyButtonClickListener(tariffClickListener, externalLink))
            if (hasButtonText()) {
                ticketBackground?.setOnClickListener(
                    TicketBackgroundClickListener(tariffClickListener, externalLink)
                )
            }
        }
    }

    // Three paths: a non-null value with a lifecycle scope is rendered asynchronously, a non-null
    // value without one is kept for onAttachedToWindow, and null clears the entry at once.
    open fun setTariffDefinition(value: TariffDefinition?, loadAdditionalInfo: Boolean) {
        // Assigned before the coroutine starts, so click listeners set right after this call
        // already see the new definition.
        tariffDefinition = value

        if (value != null) {
            val lifecycleOwner = this@TariffEntryView.findViewTreeLifecycleOwner()
            val lifecycleScope = lifecycleOwner?.lifecycleScope
            if (lifecycleScope != null) {
                lifecycleScope.launch {
                    // Computed first, since hasButtonText and the price and button steps below
                    // read it.
                    ticketAvailable = value.isTicketAvailable(context)
                    pendingFlag = loadAdditionalInfo

                    val contentDescr = StringBuilder()

                    // These steps read tariffDefinition again instead of value, so if another call
                    // changed it before the coroutine ran, the newer definition decides what is
                    // shown, and a null one skips the text steps.
                    tariffDefinition?.let {
                        if (nameView != null) {
                            // Only a null name hides the view, while description and details are
                            // also hidden when empty.
                            val showName = it.nameText != null
                            ViewUtils.setTextAndVisible(nameView, it.nameText, showName)
                            if (showName) {
                                contentDescr.append(it.nameText)
                                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                            }
                        }
                    }

                    tariffDefinition?.let {
                        if (descriptionView != null) {
                            val showDescription = !TextUtils.isEmpty(it.descriptionText)
                            ViewUtils.setTextAndVisible(
                                descriptionView,
                                it.descriptionText,
                                showDescription
                            )

                            if (showDescription) {
                                contentDescr.append(it.descriptionText)
                                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                            }
                        }
                    }

                    if (iconView != null) {
                        val iconName = tariffDefinition?.iconName
                        iconView.visibility = if (iconName != null) View.VISIBLE else View.GONE

                        // The name gets the prefix "haf_" before lookup, so iconName "bus" looks
                        // up "haf_bus", and R.drawable.haf_tariff_generic is the fallback.
                        if (iconName != null) {
                            iconView.setImageResource(
                                GraphicUtils.getIconResIdByName(
                                    iconView.context,
                                    "haf_" + iconName,
                                    R.drawable.haf_tariff_generic
                                )
                            )
                        }
                    }

                    tariffDefinition?.let {
                        if (detailsView != null) {
                            val showDetails = !TextUtils.isEmpty(it.detailsText)
                            ViewUtils.setTextAndVisible(detailsView, it.detailsText, showDetails)

                            if (showDetails) {
                                contentDescr.append(it.detailsText)
                                contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                            }
                        }
                    }

                    // Runs after name, description and details so the accessibility text reads in
                    // layout order, with the price before the button text; subclasses override
                    // both steps.
                    appendPriceDescription(contentDescr)
                    fillButtonDescription(contentDescr)

                    val fareInfoButton = additionalInfoButton
                    val loadAdditionalInfoLink = tariffDefinition?.externalLinkFareInfo
                    // The fare info button shows only when the button, the link and
                    // loadAdditionalInfo are all present; its text is set only in that case.
                    if (fareInfoButton != null && loadAdditionalInfoLink != null) {
                        if (loadAdditionalInfo) {
                            fareInfoButton.text = loadAdditionalInfoLink.text
                        }
                        ViewUtils.setVisible(fareInfoButton, loadAdditionalInfo)
                    } else {
                        additionalInfoButton?.let { ViewUtils.setVisible(it, false) }
                    }

                    updateMessageLists()

                    // Set on the inflated content view, not on this FrameLayout, once every part
                    // has been appended.
                    contentView.contentDescription = contentDescr.toString()
                }
            } else {
                // No lifecycle owner is reachable yet; the newest call wins, since each one
                // overwrites the stored pair.
                pendingDefinition = value
                pendingFlag = loadAdditionalInfo
            }
        } else {
            // Cleared so that a later attach does not bring back an older definition after the
            // entry was reset.
            pendingDefinition = null
            nameView?.text = null
            descriptionView?.text = null
            detailsView?.text = null
            priceView?.text = null
            priceSuffixView?.text = null
            pricePrefixView?.text = null
            buyButton?.text = null
            // Listeners are removed along with the texts, so a cleared entry no longer forwards
            // clicks for the old tariff's link.
            buyButton?.setOnClickListener(null)
            buyButton?.let { ViewUtils.setVisible(it, false) }
            ticketBackground?.setOnClickListener(null)
            additionalInfoButton?.let {
                it.text = null
                it.setOnClickListener(null)
                ViewUtils.setVisible(it, false)
            }

            // Dropping the adapters keeps the old tariff's message rows from staying on screen.
            upperMessageList?.setAdapter(null)
            lowerMessageList?.setAdapter(null)
            iconizedMessageList?.setAdapter(null)
        }
    }

    /**
     * Callback that is called when the "Buy" button is pressed.
     */
    interface TariffClickListener {
        /**
         * Receives the link that was clicked and the URL built from it.
         */
        fun onTariffClick(externalLink: ExternalLink, resultingUrl: String)
    }

}
