/*
 * A rounded, card-backed icon view that shows either a drawable or short uppercase text, plus an
 * accessory badge and a loading indicator, all inflated from one layout. The constructor reads
 * styled attributes, and `type` and `iconSize` then drive everything visual: `updateIcon` derives
 * the container size, corner radius, image padding and background from `type`, and
 * `updateAccessoryView` derives badge size and container margins from `iconSize`. Changing either
 * property reruns both passes. For every type except NAKED, the sizing pass overwrites `iconSize`
 * with that type's fixed size, so a custom size only holds for NAKED icons.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import eos.uptrade.ui_components.utility.EosUiViewUtilities
import eos.uptrade.ui_components.utility.dpToPx
import eos.uptrade.ui_components.utility.getFraction
import app.core.trimText
import java.util.Locale

/**
 * A reusable UI component that represents a typical icon. The [EosUiIcon] will contain either
 * an icon or some text (customizable through its attributes). The accessoryView can be used as
 * an extra element to give more info to the user (e.g. as error, notification badge, or a btn).
 */

class EosUiIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiIconNakedStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Limits `type` to the seven shape codes below; BINARY retention keeps the annotation in
     * compiled classes for lint checks.
     */
    @IntDef(NAKED, SQUARE, RECTANGLE, ROUND_32, ROUND_40, ROUND_48, ROUND_100)
    @Retention(AnnotationRetention.BINARY)
    annotation class EosUiIconTypeDef

    /**
     * The SIZE_ values are dp amounts: updateIconParams converts them with dpToPx. The margin
     * logic also divides them to get small offsets.
     */
    companion object {
        const val NAKED = 0
        const val SQUARE = 1
        const val RECTANGLE = 2
        const val ROUND_32 = 3
        const val ROUND_40 = 4
        const val ROUND_48 = 5
        const val ROUND_100 = 6

        private const val SIZE_32 = 32
        private const val SIZE_40 = 40
        private const val SIZE_48 = 48
        private const val SIZE_54 = 54
        private const val SIZE_100 = 100
    }

    /**
     * Showing or hiding the progress view also reapplies the type-based padding on the image view.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            progressView.visibility = if (value) View.VISIBLE else View.GONE

            setIconPadding()
        }

    /**
     * A way to control the automatic customisation of the
     * eosUiIcon width, height and borderRadius
     * @param eosUiIconTypeDef see [EosUiIcon]
     */
    @EosUiIconTypeDef
    var type: Int = NAKED
        set(@EosUiIconTypeDef eosUiIconTypeDef) {
            // Recomputes only on a real change. Assigning NAKED from attributes in init therefore
            // does nothing, because NAKED is already the default.
            if (eosUiIconTypeDef != field) {
                field = eosUiIconTypeDef
                updateIcon()
                updateAccessoryView()
            }
        }

    /**
     *   A way to set arbitrary size of the ui icon
     */
    var iconSize: Int = SIZE_100
        set(value) {
            // For non-NAKED types this value does not stick: updateIcon calls updateIconParams,
            // which writes the type's fixed size back here. For example, ROUND_48 with size 100
            // ends with iconSize 48.
            if (value != field) {
                field = value
                updateIcon()
                updateAccessoryView()
            }
        }

    /**
     * These child views are assigned in init after inflation, so the `type` and `iconSize` setters
     * are only safe to run once init has set them.
     */
    private val containerView: MaterialCardView
    private val imageView: ImageView
    private val textView: TextView
    private val accessoryView: EosUiAccessoryView
    private val progressView: View

    init {
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.EosUiIcon,
                defStyleAttr,
                0
            )

        // Attaches the layout's children directly to this ConstraintLayout, which is why the
        // findViewById calls below can resolve them.
        inflate(context, R.layout.eos_ui_icon, this)

        containerView = findViewById(R.id.eos_ui_icon_mainview)
        imageView = findViewById(R.id.eos_ui_icon_iv)
        textView = findViewById(R.id.eos_ui_icon_tv)
        accessoryView = findViewById(R.id.eos_ui_icon_accessoryView)
        progressView = findViewById(R.id.eos_ui_icon_progress)

        // Icon attributes are applied before the accessory ones. The type and size setters can
        // then run their update passes, but at that point they see the accessory type still at its
        // default.
        initIconViewTransitiveAttributes(attributes)
        initAccessoryViewTransitiveAttributes(attributes)

        // Both passes run explicitly because the setters skip unchanged values. With default
        // attributes they would otherwise never run.
        updateIcon()
        updateAccessoryView()

        // Recycling must come after both init helpers, since they read from the same TypedArray.
        attributes.recycle()
    }

    var accessoryViewBackgroundTint: ColorStateList?
        get() = accessoryView.backgroundTintColorStateList
        set(colorStateList) {
            accessoryView.backgroundTintColorStateList = colorStateList
        }

    var accessoryViewForegroundTintList: ColorStateList?
        get() = accessoryView.foregroundTintColorStateList
        set(colorStateList) {
            accessoryView.foregroundTintColorStateList = colorStateList
        }

    var accessoryViewIconDrawable: Drawable?
        get() = accessoryView.iconDrawable
        set(drawable) {
            accessoryView.iconDrawable = drawable
        }

    var accessoryViewText: CharSequence?
        get() = accessoryView.text
        set(text) {
            accessoryView.text = text
        }

    @EosUiAccessoryView.EosUiAccessoryViewTypeDef
    var accessoryViewType: Int
        get() = accessoryView.type
        set(@EosUiAccessoryView.EosUiAccessoryViewTypeDef eosAccessoryViewTypeDef) {
            // updateAccessoryView may override the assigned type with 4 if the current iconSize is
            // outside 32..100.
            accessoryView.type = eosAccessoryViewTypeDef
            updateAccessoryView()
        }

    var backgroundTintColorStateList: ColorStateList?
        get() = imageView.backgroundTintList
        set(colorStateList) {
            imageView.backgroundTintList = colorStateList
        }

    var iconDrawable: Drawable?
        get() = imageView.drawable
        set(drawable) {
            // Showing a drawable hides the text view and clears its text, so only one of the two
            // contents is ever visible.
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            textView.text = null
            textView.visibility = View.GONE
        }

    var text: String?
        get() = textView.text?.toString()
        set(text) {
            // Null clears the text. Otherwise the value goes through trimText with 2 and is
            // uppercased using the default locale.
            val trimmedText = text?.let { trimText(2, it) }?.uppercase(Locale.getDefault())
            textView.text = trimmedText
            textView.visibility = View.VISIBLE
            // The image view loses its drawable but keeps its visibility, so its type-based
            // background and padding still show behind the text.
            imageView.setImageDrawable(null)
        }

    var tintColorStateList: ColorStateList?
        get() = imageView.imageTintList
        set(colorStateList) {
            imageView.imageTintList = colorStateList
            // Passing null clears the image tint but leaves the text colour as it was.
            if (colorStateList != null) {
                textView.setTextColor(colorStateList)
            }
        }

    private fun initAccessoryViewTransitiveAttributes(attributes: TypedArray) {
        attributes.getDrawable(R.styleable.EosUiIcon_eosUiAccessoryViewIcon)
            ?.let { accessoryView.iconDrawable = it }

        // Accessory type 0 is treated as "no accessory" throughout: no sizing and zero extra
        // margin.
        accessoryView.type = attributes
            .getInt(R.styleable.EosUiIcon_eosUiAccessoryViewType, 0)

        attributes.getString(R.styleable.EosUiIcon_eosUiAccessoryViewText)
            ?.let { accessoryView.text = it }

        attributes.getColorStateList(R.styleable.EosUiIcon_eosUiAccessoryViewForegroundTint)
            ?.let {
                accessoryView.foregroundTintColorStateList = it
            }

        attributes.getColorStateList(R.styleable.EosUiIcon_eosUiAccessoryViewBackgroundTint)
            ?.let {
                accessoryView.backgroundTintColorStateList = it
            }
    }

    private fun initIconViewTransitiveAttributes(attributes: TypedArray) {
        // Type is read before size, so a non-NAKED type's fixed size wins when the size attribute
        // is applied next.
        type = attributes.getInt(R.styleable.EosUiIcon_eosUiIconType, NAKED)
        iconSize = attributes.getInt(R.styleable.EosUiIcon_eosUiIconSize, SIZE_100)

        attributes.getDrawable(R.styleable.EosUiIcon_eosUiIcon)?.let { iconDrawable = it }
        tintColorStateList = attributes.getColorStateList(R.styleable.EosUiIcon_eosUiIconTint)
        attributes.getString(R.styleable.EosUiIcon_eosUiIconText)?.let { text = it }
        attributes.getColorStateList(R.styleable.EosUiIcon_eosUiIconBackgroundTint)?.let {
            backgroundTintColorStateList = it
        }
    }

    private fun setAccessoryViewSize() {
        // if we have an iconSize of 100 or more the accessoryView size is 40dp,
        // below 32 it is 0
        val size = when {
            // Example: iconSize 48 falls to the second branch and gives an accessory size of 22.
            iconSize >= 100 -> 40
            iconSize >= 40 -> 22
            iconSize >= 32 -> 18
            else -> 0
        }
        accessoryView.size = size
    }

    // NOTE: the accessoryView is included as part of the eosUiIcon,
    // the logic here guides us on providing the correct margins around the eosUiIcon
    private fun setExtraMarginsForAccessoryView() {
        // With integer division the margins work out to 100/16 = 6, 40/10 = 4 and 32/16 = 2. For
        // instance, iconSize 40 with an accessory gives margin 4.
        val margin = when (accessoryView.type) {
            0 -> 0
            else -> when {
                iconSize >= 100 -> SIZE_100 / 16
                iconSize >= 40 -> SIZE_40 / 10
                iconSize >= 32 -> SIZE_32 / 16
                else -> 0
            }
        }

        EosUiViewUtilities.setLayoutMarginForView(margin, containerView)
    }

    private fun setIconBackground() {
        val background = when (type) {
            SQUARE, RECTANGLE -> R.drawable.eos_ui_background_shape_rect_default
            ROUND_32, ROUND_40, ROUND_48, ROUND_100 -> R.drawable.eos_ui_background_shape_round_primary_100
            else -> null
        }

        // Resource id 0 removes any background, which leaves NAKED icons without a shape.
        imageView.setBackgroundResource(background ?: 0)
    }

    private fun setIconPadding() {
        // Values are in dp and converted below. For example, ROUND_100 gets 30dp on each side
        // inside its 100dp container.
        val padding = when (type) {
            NAKED -> 0
            SQUARE, RECTANGLE, ROUND_40 -> 10
            ROUND_32 -> 8
            ROUND_48 -> 14
            ROUND_100 -> 30
            else -> Log.e(
                "EosUiIcon",
                "ERROR: eosUiIconType is not recognised: $type"
            )
        }

        val paddingInPx: Int = padding.dpToPx(context)

        imageView.setPadding(
            paddingInPx,
            paddingInPx,
            paddingInPx,
            paddingInPx
        )
    }

    // in case we want the naked ui we pass a 0 radius, otherwise
    // the radius depends on the type of the eosUiIcon
    private fun setRadius() {
        // Each round radius is half its size (for example, 24dp for a 48dp circle), so ROUND_
        // types render as full circles.
        val radius = when (type) {
            NAKED -> 0f
            SQUARE, RECTANGLE -> 4.dpToPx(context)
            ROUND_32 -> 16.dpToPx(context)
            ROUND_40 -> 20.dpToPx(context)
            ROUND_48 -> 24.dpToPx(context)
            ROUND_100 -> 50.dpToPx(context)
            else -> Log.e(
                "EosUiIcon",
                "ERROR: eosUiIconType is not recognised: $type"
            )
        }

        containerView.radius = radius.toFloat()
    }

    private fun updateAccessoryView() {
        if (accessoryView.type != 0) {
            // outside of the supported icon sizes the accessoryView falls back to type 4
            if (iconSize !in SIZE_32..SIZE_100) {
                accessoryView.type = 4
            }
            setAccessoryViewSize()
        }

        setExtraMarginsForAccessoryView()
    }

    private fun updateIcon() {
        setIconSize()
        setRadius()
        setIconPadding()
        setIconBackground()
    }

    private fun updateIconParams(width: Int, height: Int?) {
        // Writing iconSize re-enters its setter. If the value changed, updateIcon and
        // updateAccessoryView run once more; on that nested pass the value matches, so the
        // recursion stops.
        iconSize = width

        containerView.layoutParams.also {
            // A null height means a square, with both sides equal to iconSize converted from dp to
            // px.
            it.height = (height ?: iconSize).dpToPx(context)
            it.width = iconSize.dpToPx(context)
        }
    }

    /**
     * Sets the size of an [EosUiIcon] depending on its type.
     */
    private fun setIconSize() {
        when (type) {
            NAKED -> updateIconParams(iconSize, null)
            SQUARE, ROUND_40 -> updateIconParams(SIZE_40, null)
            // RECTANGLE is the only non-square case: 40dp wide by 54dp tall.
            RECTANGLE -> updateIconParams(SIZE_40, SIZE_54)
            ROUND_32 -> updateIconParams(SIZE_32, null)
            ROUND_48 -> updateIconParams(SIZE_48, null)
            ROUND_100 -> updateIconParams(SIZE_100, null)
            else -> Log.e("EosUiIcon", "ERROR: eosUiIconType is not recognised: $type")
        }
    }

    fun setBackgroundTintColor(@ColorInt color: Int) {
        backgroundTintColorStateList = ColorStateList.valueOf(color)
    }

    fun setBackgroundTintColorRes(@ColorRes color: Int) {
        // ContextCompat.getColor resolves a single colour, so any state-specific colours in the
        // resource are lost. setTintColorRes keeps them by loading the whole ColorStateList.
        setBackgroundTintColor(ContextCompat.getColor(context, color))
    }

    /**
     * Sets the enabled state; disabled icons are shown with a lower opacity.
     *
     * @param enabled - whether the icon is enabled
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Opacity comes from two fraction resources, so enabled and disabled alpha can be themed
        // without code changes.
        alpha = context.getFraction(
            if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled
        )
    }

    fun setIconDrawableRes(@DrawableRes drawableRes: Int) {
        // Goes through the iconDrawable setter, so the text view is hidden as a side effect.
        iconDrawable = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setTextRes(@StringRes textRes: Int) {
        text = resources.getString(textRes)
    }

    fun setTintColor(@ColorInt color: Int) {
        tintColorStateList = ColorStateList.valueOf(color)
    }

    fun setTintColorRes(@ColorRes color: Int) {
        tintColorStateList = ContextCompat.getColorStateList(context, color)
    }
}
