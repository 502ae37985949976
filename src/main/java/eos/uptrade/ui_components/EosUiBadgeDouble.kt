/*
 * Draws a two-part badge whose left and right labels are split by a guideline, in one of two
 * visual styles chosen by Type. Any change to the type or to either text re-runs the per-side
 * update, which sets visibility and text appearance and then re-applies the background and split
 * ratio. For that reason the views found in init must exist before any property setter runs. The
 * split point is ratioPercentage, which defaults to 0.7 for DOUBLE and 0.4 for DOUBLE_LIGHT unless
 * a custom ratio attribute is given.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import eos.uptrade.ui_components.EosUiBadgeDouble.Type.DOUBLE
import eos.uptrade.ui_components.EosUiBadgeDouble.Type.DOUBLE_LIGHT

internal class EosUiBadgeDouble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiBadgeDoubleLightStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var defaultRatio: Float
    private val badge: View
    private val textViewRight: TextView
    private val textViewLeft: TextView
    private val guideline: Guideline

    var leftText: CharSequence?
        get() {
            return textViewLeft.text
        }
        set(value) {
            textViewLeft.text = value
            updateLeftBadge()
        }

    var rightText: CharSequence?
        get() {
            return textViewRight.text
        }
        set(value) {
            textViewRight.text = value
            updateRightBadge()
        }

    var ratioPercentage: Float = .5f
        set(value) {
            field = value
            updateRatio()
        }

    var type: Type = DOUBLE_LIGHT
        set(value) {
            field = value
            updateLeftBadge()
            updateRightBadge()
        }

    init {
        // At this point type still holds its declared DOUBLE_LIGHT, so this yields 0.4; the value
        // is recomputed below once the type attribute is read.
        defaultRatio = when (type) {
            DOUBLE -> 0.7f
            DOUBLE_LIGHT -> 0.4f
        }

        val a = context.obtainStyledAttributes(attrs, R.styleable.EosUiBadgeDouble, defStyleAttr, 0)
        try {
            inflate(context, R.layout.eos_ui_badge_double, this)
            badge = findViewById(R.id.badge_secondary_background)
            textViewRight = findViewById(R.id.badge_double_text_right)
            textViewLeft = findViewById(R.id.badge_double_text_left)
            guideline = findViewById(R.id.badge_double_guide)

            // Update type
            with(a.getInteger(R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleType, 0)) {
                type =
                    when (this) {
                        0 -> DOUBLE
                        else -> type
                    }
            }
            defaultRatio = when (type) {
                DOUBLE -> 0.7f
                DOUBLE_LIGHT -> 0.4f
            }
            // Example: a DOUBLE badge with no custom ratio gets 0.7, which places the guideline
            // 70% of the way across the parent.
            ratioPercentage = a.getFloat(R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleCustomRatio, defaultRatio)
            leftText = a.getString(R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleLeftText)
            rightText = a.getString(R.styleable.EosUiBadgeDouble_eosUiBadgeDoubleRightText)
        } finally {
            // Runs even if inflation or a lookup throws, so the typed array is returned in every
            // case.
            a.recycle()
        }
    }

    private fun updateBackground() {
        badge.background = ContextCompat.getDrawable(
            context, when (type) {
                DOUBLE -> R.drawable.eos_ui_badge_double_background
                DOUBLE_LIGHT -> R.drawable.eos_ui_badge_double_light_background
            }
        )
    }

    private fun updateRatio() {
        guideline.setGuidelinePercent(ratioPercentage)
    }

    private fun updateRightBadge() {
        // In the light style the right label uses a bold appearance, while the left one does not.
        textViewRight.visibility = if (rightText.isNullOrBlank()) View.GONE else View.VISIBLE

        TextViewCompat.setTextAppearance(
            textViewRight, when (type) {
                DOUBLE -> R.style.EosUiTextAppearance_Badge_Secondary
                DOUBLE_LIGHT -> R.style.EosUiTextAppearance_Badge_Secondary_Light_Bold
            }
        )
        // Each side update also refreshes the background and ratio, so a single type change
        // applies both twice.
        updateBackground()
        updateRatio()
    }

    private fun updateLeftBadge() {
        textViewLeft.visibility = if (leftText.isNullOrBlank()) View.GONE else View.VISIBLE

        TextViewCompat.setTextAppearance(
            textViewLeft, when (type) {
                DOUBLE -> R.style.EosUiTextAppearance_Badge_Secondary
                DOUBLE_LIGHT -> R.style.EosUiTextAppearance_Badge_Secondary_Light
            }
        )
        updateBackground()
        updateRatio()
    }

    enum class Type {
        DOUBLE,
        DOUBLE_LIGHT
    }
}
