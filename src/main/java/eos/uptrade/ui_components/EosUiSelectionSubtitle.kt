/*
 * Compound view that shows a headline and an optional subtitle, reading both from styled
 * attributes and showing each with its first character capitalized. The context is wrapped in a
 * theme overlay built from DEF_STYLE_RES before the layout is inflated, so the inflated children
 * resolve their theme values through that overlay. Setting the headline and calling setActivated
 * both pass through headlineStyle, so the headline's text appearance follows the activated state.
 * A blank or null subtitle collapses its view to GONE.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import java.util.Locale

/**
 * Default style, used both for the theme overlay wrap and as the defStyleRes fallback when
 * attributes are read in init.
 */
private val DEF_STYLE_RES = R.style.EosUi_Widget_SelectionSubtitle

/**
 * Eos UI Component showing a headline and an optional subtitle, used inside selection buttons
 */
class EosUiSelectionSubtitle(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr) {

    private val headlineTV: TextView
    private val subtitleTV: TextView

    /**
     * Headline text
     */
    var headlineText
            : CharSequence? = null
        set(value) {
            field = value
            headlineTV.text = value?.capitalizeFirstCharacter()
            // Re-applies the text appearance so that a headline set while the view is activated
            // stays bold.
            headlineStyle(isActivated)
        }

    /**
     * Subtitle text
     */
    var subtitleText
            : CharSequence? = null
        set(value) {
            field = value
            subtitleTV.text = value?.capitalizeFirstCharacter()
            // Null, empty and whitespace-only subtitles all collapse to GONE, so they reserve no
            // space.
            subtitleTV.visibility = if (value == null || value.isBlank()) View.GONE else View.VISIBLE
        }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.eosUiSelectionButtonPrimarySubtitleStyle)

    init {

        // Uses the view's own context, which is the overlay-wrapped one, rather than the
        // constructor argument, so attribute lookups see the overlay theme.
        this.context.obtainStyledAttributes(attrs, R.styleable.EosUiSelectionButtonSubtitle, defStyleAttr, DEF_STYLE_RES).apply {
            try {
                View.inflate(this@EosUiSelectionSubtitle.context, R.layout.eos_ui_selection_subtitle, this@EosUiSelectionSubtitle).run {
                    headlineTV = findViewById(R.id.selection_title)
                    subtitleTV = findViewById(R.id.selection_subtitle)
                    // android:text takes priority; the component-specific headline attribute is
                    // read only when android:text is absent.
                    headlineText = getString(R.styleable.EosUiSelectionButtonSubtitle_android_text) ?: getString(//use android_text first
                            R.styleable.EosUiSelectionButtonSubtitle_eosUiSelectionButtonSubtitleHeadline)//fallback
                    subtitleText = getString(R.styleable.EosUiSelectionButtonSubtitle_eosUiSelectionButtonSubtitle)
                }

            } finally {
                // Runs even if inflation throws, so the TypedArray is always released.
                recycle()
            }
        }
    }

    /**
     * Returns the text unchanged unless its first character is lowercase. The result is a plain
     * String, so any spans are lost. For example, "berlin" becomes "Berlin".
     */
    private fun CharSequence.capitalizeFirstCharacter(): String {
        var str = toString()
        val strLen = str.length
        val buffer: java.lang.StringBuilder
        val ch: Char
        val upperTitleCh: Char

        if (strLen > 0) {
            ch = str[0]
            if (Character.isLowerCase(ch)) {
                buffer = StringBuilder()
                upperTitleCh = Character.toTitleCase(ch)
                // Title case differs from upper case only for some digraph characters. For
                // example, 'ǆ' title-cases to 'ǅ' rather than 'Ǆ', and that title-case form is
                // kept.
                if (upperTitleCh != Character.toUpperCase(ch)) {
                    buffer.append(upperTitleCh)
                } else {
                    // Uses the default locale, so locale-specific rules apply. For example, under
                    // a Turkish locale 'i' becomes 'İ'.
                    buffer.append(str.substring(0, 1).uppercase(Locale.getDefault()))
                }
                buffer.append(str.substring(1))
                str = buffer.toString()
            }

        }
        return str
    }

    private fun headlineStyle (bold: Boolean) {
        val style = if (bold) R.style.EosUiTextAppearance_Selection_Big_Bold else R.style.EosUiTextAppearance_Selection_Big
        TextViewCompat.setTextAppearance(headlineTV, style)

    }

    /**
     * The appearance is switched before the superclass updates its state.
     */
    override fun setActivated(activated: Boolean) {
        headlineStyle (activated)
        super.setActivated(activated)
    }
}
