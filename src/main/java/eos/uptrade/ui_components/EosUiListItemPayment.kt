/*
 * Builds a payment list row whose child layout is picked once, in init, from the end-type
 * attribute. CHOICE and IMAGE share one layout, while SMALL, SMALL_DOUBLE and CARD each inflate
 * their own. Only the children found in that layout are kept, so the others stay null and their
 * setters do nothing. Public properties pass text, images, checked state and card state to those
 * children and switch their visibility. Several setters ignore writes unless type is CARD or
 * CHOICE. cardState, hasFavorite and updateVisibility together decide whether the checkbox shows,
 * and isChecked is the only value SavedState carries.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import eos.uptrade.ui_components.utility.colorFromAttr
import eos.uptrade.ui_components.utility.getFraction
import eos.uptrade.ui_components.utility.updateListItemBorder

/**
 * Payment list item.
 */
class EosUiListItemPayment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiListItemPaymentStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Defines visual way for creating a card, which is returned by [type].
     * Available values for [EosUiListItemPaymentTypeDef] are:
     *
     * [CHOICE]: Creates card with a checkbox at the end of the row.
     *
     * [IMAGE]: Defines behaviour of the card where the checkbox is exchanged with
     * right icon.
     *
     * [SMALL]: Shows only the icon at the end of the row.
     *
     * [SMALL_DOUBLE]: Shows a second payment icon and headline.
     *
     * [CARD]: Shows a progress bar with a description and a favourite checkbox.
     */

    @IntDef(CHOICE, IMAGE, SMALL, SMALL_DOUBLE, CARD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EosUiListItemPaymentTypeDef

    @Retention(AnnotationRetention.SOURCE)
    annotation class EosUiListItemPaymentCardStateDef

    /**
     * Type values 0 to 4 come from the eosUiListItemPaymentEndType attribute; the card states go
     * on at 5 and 6, so no type value equals a state value.
     */
    companion object{
        const val CHOICE = 0
        const val IMAGE = 1
        const val SMALL = 2
        const val SMALL_DOUBLE = 3
        const val CARD = 4

        const val CARD_STATE_ACTIVE = 5
        const val CARD_STATE_ERROR = 6
    }

    /**
     * Every layout is searched with the same headline id after inflation, and this property is
     * non-null, so each inflated layout needs a view with that id.
     */
    private val headline: TextView
    /**
     * subtitle and paymentIcon are nullable because each is looked up in whichever layout was
     * inflated.
     */
    private val subtitle: TextView?
    val paymentIcon: ImageView?
    private var iconRight: ImageView? = null
    private var checkbox: CheckBox? = null
    var paymentIconDouble: ImageView? = null
        private set
    private var headlineDouble: TextView? = null

    var progressBar: EosUiProgressbarSimple? = null
        private set
    private var description: TextView? = null

    /**
     * The setter is ignored unless type is CARD, and it sets the checkbox from value alone without
     * looking at cardState; in init it runs after cardState, and updateVisibility then settles the
     * checkbox using both.
     */
    var hasFavorite: Boolean = true
        set(value) {
            if(type == CARD) {
                field = value
                checkbox?.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * Reads android:max and android:progress from the styled attributes, each defaulting to 0; it
     * is called only from the CARD branch, where progressBar has been looked up.
     */
    private fun initTransitiveProgressBarAttributes(attrs: TypedArray) {
        val max: Int = attrs.getInt(R.styleable.EosUiListItemPayment_android_max, 0)
        progressBar?.max = max

        val progress: Int = attrs.getInt(R.styleable.EosUiListItemPayment_android_progress, 0)
        progressBar?.progress = progress
    }

    /**
     * Each assignment, including the one in init, calls updateListItemBorder with the new value;
     * the CARD branch sets it to true after the attribute has been read.
     */
    var hasBorder = false
        set(value) {
            field = value
            updateListItemBorder(value)
        }

    var headlineText: CharSequence?
        get() = headline.text
        set(headlineText) {
            headline.text = headlineText
        }

    fun setHeadlineTextRes(@StringRes resId: Int) {
        headlineText = context.resources.getText(resId)
    }

    /**
     * A null or blank subtitle hides the view: for example, "  " sets the text and then sets
     * visibility to GONE.
     */
    var subtitleText: CharSequence?
        get() = subtitle?.text
        set(subtitleText) {
            subtitle?.text = subtitleText
            subtitle?.visibility = if (subtitleText.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    /**
     * Only init assigns type, so it always matches the layout that was inflated.
     */
    var type = CHOICE
        private set

    /**
     * Reads false when there is no checkbox (SMALL, SMALL_DOUBLE). Writes apply only to CHOICE and
     * CARD, so IMAGE's hidden checkbox keeps its value, including on restore.
     */
    var isChecked: Boolean
        get() = checkbox?.isChecked ?: false
        set(checked) {
            if (type == CHOICE || type == CARD) checkbox?.isChecked = checked
        }

    var paymentImageDrawable: Drawable?
        get() = paymentIcon?.drawable
        set(paymentImageDrawable) {
            paymentIcon?.setImageDrawable(paymentImageDrawable)
        }

    fun setPaymentImageRes(@DrawableRes resId: Int) {
        paymentIcon?.setImageResource(resId)
    }

    /**
     * Only the SMALL_DOUBLE layout provides paymentIconDouble; for other types this reads null and
     * writes are dropped.
     */
    var paymentImageDoubleDrawable: Drawable?
        get() = if (paymentIconDouble != null) paymentIconDouble!!.drawable else null
        set(paymentImageDrawableDouble) {
            if (paymentIconDouble != null) paymentIconDouble!!.setImageDrawable(
                paymentImageDrawableDouble
            )
        }

    fun setPaymentImageDoubleRes(@DrawableRes resId: Int) {
        if (paymentIconDouble != null) {
            paymentIconDouble!!.setImageResource(resId)
        }
    }

    /**
     * Like the double icon, this text exists only for SMALL_DOUBLE; other types read null.
     */
    var headlineDoubleText: CharSequence?
        get() = if (headlineDouble != null) headlineDouble!!.text else null
        set(headlineDoubleText) {
            if (headlineDouble != null) headlineDouble!!.text =
                headlineDoubleText
        }

    fun setHeadlineDoubleTextRes(@StringRes headlineDoubleRes: Int) {
        headlineDoubleText = context.resources.getText(headlineDoubleRes)
    }

    /**
     * The progress bar exists only for CARD, so the type check here only ever shows it, and the
     * null check skips other types.
     */
    private fun updateVisibility() {
        if (progressBar != null) progressBar!!.visibility = if (type == CARD) View.VISIBLE else View.GONE
        // && binds tighter than ||, so this reads as CHOICE || (CARD && hasFavorite && not ERROR):
        // a CARD without favorite or in the error state hides its checkbox.
        if (checkbox != null) checkbox!!.visibility =
            if (type == CHOICE || type == CARD && hasFavorite && cardState != CARD_STATE_ERROR) View.VISIBLE else View.GONE
    }

    /**
     * Only a CARD stores the value; other types keep CARD_STATE_ACTIVE. Trace for ERROR: the
     * checkbox is GONE, the right icon is shown, the description uses the error color, and the
     * progress bar is painted red-style. Trace for ACTIVE: the first clause needs a non-active
     * state, so the checkbox is VISIBLE whatever hasFavorite is, and the right icon is GONE.
     */
    var cardState: Int = CARD_STATE_ACTIVE
        set(value) {
            if(type == CARD) {
                field = value
                checkbox?.visibility = if (value != CARD_STATE_ACTIVE && !hasFavorite || value == CARD_STATE_ERROR) View.GONE else View.VISIBLE
                iconRight?.visibility = if (value == CARD_STATE_ERROR) View.VISIBLE else View.GONE
                description?.setTextColor(
                    context.colorFromAttr(
                        if (value == CARD_STATE_ERROR) R.attr.eosUiColorError else R.attr.eosUiColorFontPrimary
                    )
                )
                progressbarColor(value)
            }
        }

    /**
     * In the error state, both the track and the fill use eosUiColorError. Otherwise the track
     * uses eosUiColorGrey500 and the fill uses colorPrimary.
     */
    private fun progressbarColor(value: Int) {
        val backgroundColor = context.colorFromAttr(if(value == CARD_STATE_ERROR) R.attr.eosUiColorError else R.attr.eosUiColorGrey500)
        val progressColor = context.colorFromAttr(if(value == CARD_STATE_ERROR) R.attr.eosUiColorError else R.attr.colorPrimary)
        progressBar?.progressBackgroundColorStateList = ColorStateList.valueOf(backgroundColor)
        progressBar?.progressColorStateList = ColorStateList.valueOf(progressColor)
    }

    /**
     * Only the CARD layout has a description. As with subtitle, null or blank text hides it.
     */
    var descriptionText: CharSequence?
        get() = description?.text
        set(value) {
            description?.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
            description?.text = value
        }

    /**
     * The result wraps the parent's state together with the checked flag and nothing else.
     */
    override fun onSaveInstanceState(): Parcelable? {
        // Force our ancestor class to save its state
        val superState = super.onSaveInstanceState()
        return SavedState(superState, isChecked)
    }

    /**
     * A state that is not a SavedState goes to super unchanged. Otherwise the wrapped parent state
     * is restored first, then isChecked goes through its setter, so the CHOICE/CARD rule still
     * applies.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        isChecked = state.isChecked
    }


    /**
     * The children are enabled and faded together; those missing from the inflated layout are
     * skipped by the safe calls. headline is non-null and so is always faded.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // CheckBox
        checkbox?.isEnabled = enabled

        // Right icon
        iconRight?.isEnabled = enabled

        // Progressbar
        progressBar?.isEnabled = enabled

        // Change the alpha
        val alpha = context.getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled
        )
        headline.alpha = alpha
        subtitle?.alpha = alpha
        paymentIcon?.alpha = alpha

        paymentIconDouble?.alpha = alpha
        iconRight?.alpha = alpha
        checkbox?.alpha = alpha
        headlineDouble?.alpha = alpha
        description?.alpha = alpha
    }

    /**
     * writeToParcel and createFromParcel must keep the same order: the parent state first, then
     * the checked flag as an int of 1 or 0.
     */
    data class SavedState (
        val superState: Parcelable?,
        val isChecked: Boolean
    ) : Parcelable  {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(if (isChecked) 1 else 0)
        }

        /**
         * The one-argument readParcelable(ClassLoader) used below is deprecated on newer Android
         * levels, which is why the warning is suppressed.
         */
        @Suppress("DEPRECATION")
        companion object CREATOR :
            Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(
                    source.readParcelable(SavedState::class.java.classLoader),
                    source.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }



    /**
     * Sets the ripple as the foreground, then reads the styled attributes using defStyleAttr as
     * the default style. type is read before any setter that checks it, such as hasFavorite and
     * cardState.
     */
    init {
        foreground = ContextCompat.getDrawable(context, R.drawable.eos_ui_list_item_ripple_drawable)

        val attrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiListItemPayment,
            defStyleAttr,
            0
        )

        // Type must be initialized first
        type = attrs.getInt(R.styleable.EosUiListItemPayment_eosUiListItemPaymentEndType, CHOICE)
        hasBorder = attrs.getBoolean(R.styleable.EosUiListItemPayment_eosUiListItemPaymentBorder, false)

        // A type outside 0 to 4 inflates no layout, and the headline lookup below then finds no
        // view.
        when (type) {
            CHOICE, IMAGE -> {
                inflate(context, R.layout.eos_ui_list_item_payment, this)
                checkbox = findViewById(R.id.eos_ui_list_item_payment_checkbox)
                iconRight = findViewById(R.id.eos_ui_list_item_payment_icon_right)
                // IMAGE hides the checkbox and shows the right icon; CHOICE does the opposite.
                checkbox!!.visibility =
                    if (type == IMAGE) View.GONE else View.VISIBLE
                iconRight!!.visibility =
                    if (type == CHOICE) View.GONE else View.VISIBLE
            }
            SMALL -> {
                inflate(context, R.layout.eos_ui_list_item_payment_small, this)
                iconRight = findViewById(R.id.eos_ui_list_item_payment_small_icon_right)
            }
            SMALL_DOUBLE -> {
                inflate(context, R.layout.eos_ui_list_item_payment_small_double, this)
                paymentIconDouble = findViewById(R.id.eos_ui_list_item_payment_icon_double)
                headlineDouble = findViewById(R.id.eos_ui_list_item_payment_headline_double)
                headlineDoubleText =
                    attrs.getText(R.styleable.EosUiListItemPayment_eosUiListItemPaymentHeadlineDouble)
                paymentImageDoubleDrawable =
                    attrs.getDrawable(R.styleable.EosUiListItemPayment_eosUiListItemPaymentIconDouble)
            }
            CARD -> {
                inflate(context, R.layout.eos_ui_list_item_payment_card, this)
                progressBar = findViewById(R.id.eos_ui_list_item_payment_card_progressbar)
                description = findViewById(R.id.eos_ui_ticket_progressbar_text)
                checkbox = findViewById(R.id.eos_ui_list_item_payment_card_checkbox)
                iconRight = findViewById(R.id.eos_ui_list_item_payment_small_icon_right)

                initTransitiveProgressBarAttributes(attrs)

                descriptionText = attrs.getText(R.styleable.EosUiListItemPayment_eosUiListItemPaymentDescription)
                // cardState is set before hasFavorite; if hasFavorite is true, its setter shows
                // the checkbox again even in the error state, and updateVisibility below hides it
                // once more.
                cardState = attrs.getInt(R.styleable.EosUiListItemPayment_eosUiListItemPaymentCardState, CARD_STATE_ACTIVE)
                hasFavorite = attrs.getBoolean(R.styleable.EosUiListItemPayment_eosUiListItemPaymentCardHasFavorite, true)
                hasBorder = true
            }
        }

        // These shared ids are looked up only after the layout-specific inflate, because they
        // exist only inside the inflated layout.
        headline = findViewById(R.id.eos_ui_list_item_payment_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_payment_subtitle)
        paymentIcon = findViewById(R.id.eos_ui_list_item_payment_icon)

        headlineText = attrs.getText(R.styleable.EosUiListItemPayment_eosUiListItemPaymentHeadline)
        subtitleText = attrs.getText(R.styleable.EosUiListItemPayment_eosUiListItemPaymentSubtitle)
        paymentImageDrawable =
            attrs.getDrawable(R.styleable.EosUiListItemPayment_eosUiListItemPaymentIcon)
        // Runs last so the checkbox and progress bar visibility reflect the final type,
        // hasFavorite and cardState together.
        updateVisibility()

        // Recycled only after the last attribute read; attrs must not be used after this.
        attrs.recycle()
    }
}
