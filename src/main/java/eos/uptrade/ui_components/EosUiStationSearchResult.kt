/*
 * Result row for a station that switches between an animated placeholder layout and the real
 * content: a headline, a subtitle, a distance badge and a row of signet images. Each property
 * setter pushes its value straight into the child views, so init must look up every child before
 * any property is assigned. highlightText re-renders the headline with colored spans for the query
 * characters it matches in order. signets and signetDrawables both rebuild the same container, so
 * whichever is set last wins. The disabled state is shown by lowering the alpha.
 */
package eos.uptrade.ui_components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import eos.uptrade.ui_components.utility.EosUiViewUtilities
import eos.uptrade.ui_components.utility.dimensionFromAttribute
import eos.uptrade.ui_components.utility.getFraction
import java.util.regex.Pattern

/**
 * UI component that is used to display a station in a result list.
 * Signets can be set via the signet drawables
 */
class EosUiStationSearchResult @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiStationSearchResultStyle)
    : FrameLayout(
    context, attrs, defStyleAttr) {

    /**
     * Codes that updateSignets maps to built-in signet drawables; any other int in signets is used
     * directly as a drawable resource id.
     */
    companion object EosUiSignets {
        const val BUS = 0
        const val TRAM = 1
        const val U_BAHN = 2
        const val S_BAHN = 3
        const val RE = 4
        const val ICE = 5
    }

    /**
     * The initializer does not run the setter. Init assigns this property again from the attribute
     * (default true), which starts the placeholder animations.
     */
    var isLoading = true
        set(value) {
            field = value
            setLoadingState(value)
        }

    /**
     * Writing the headline replaces any highlight spans with plain text, so highlightText must be
     * set after headlineText to take effect.
     */
    var headlineText: CharSequence? = ""
        set(value) {
            field = value
            headlineTv.text = value
        }

    var subtitleText: CharSequence? = ""
        set(value) {
            field = value
            subtitleTv.text = value
            // A whitespace-only subtitle stays visible, unlike the badge, which hides on blank
            // text.
            subtitleTv.visibility = if(value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var highlightText: CharSequence? = ""
        set(value) {
            field = value
            // Null is treated as empty, which restores the plain headline.
            highlightStationChars(value ?: "")
        }

    var distanceText: CharSequence? = ""
        set(value) {
            field = value
            setBadgeText(value)
        }

    var signets: List<Int> = emptyList()
        set(value) {
            field = value
            updateSignets(value)
        }


    /**
     * Setting this clears the signets set through the signets property, and vice versa.
     */
    var signetDrawables: List<Drawable> = mutableListOf()
        set(value) {
            field = value
            updateSignetDrawables(value)
        }


    private val loadingView: ConstraintLayout
    private val loadingHeadline: View
    private val loadingSignets: View
    private val loadingDistance: View
    private val stationView: ConstraintLayout
    private val headlineTv: TextView
    private val subtitleTv: TextView
    private val signetContainer: LinearLayout
    private val badge: EosUiBadge


    init {
        // defStyleRes is 0, so values come only from the XML attributes or from the style the
        // theme attribute points to.
        context.obtainStyledAttributes(attrs, R.styleable.EosUiStationSearchResult, defStyleAttr, 0).apply {
            try {
                View.inflate(context, R.layout.eos_ui_station_search_result, this@EosUiStationSearchResult).run {
                    loadingView = findViewById(R.id.eos_ui_station_result_loading)
                    loadingHeadline = findViewById(R.id.eos_ui_station_result_loading_headline)
                    loadingSignets = findViewById(R.id.eos_ui_station_result_loading_signets)
                    loadingDistance = findViewById(R.id.eos_ui_station_result_loading_distance)
                    stationView = findViewById(R.id.eos_ui_station_result)
                    headlineTv = findViewById(R.id.eos_ui_station_result_headline)
                    subtitleTv = findViewById(R.id.eos_ui_station_result_subtitle)
                    signetContainer = findViewById(R.id.eos_ui_station_result_signet_container)
                    badge = findViewById(R.id.eos_ui_station_result_badge)

                    headlineText = getString(R.styleable.EosUiStationSearchResult_eosUiStationHeadline)
                    subtitleText = getString(R.styleable.EosUiStationSearchResult_eosUiStationSubtitle)
                    distanceText = getString(R.styleable.EosUiStationSearchResult_eosUiBadgeText)
                    // Assigning this runs setLoadingState, which requires the three placeholder
                    // views to have AnimationDrawable backgrounds.
                    isLoading = getBoolean(R.styleable.EosUiStationSearchResult_eosUiIsLoading, true)
                    // Goes through the setter, so the signet container starts empty and GONE.
                    signets = emptyList()
                }

            } finally {
                recycle()
            }
        }
    }

    /**
     * removes all whitespace chars from the given text and highlights
     * the chars of the headline that match them in order
     */
    @SuppressLint("ResourceType")
    private fun highlightStationChars(string: CharSequence) {
        val pattern = Pattern.compile("\\s")//remove all whitespaces
        // For example, "Ber lin" becomes "Berlin" before matching.
        val highlightText = pattern.matcher(string).replaceAll("")

        // If there is no headline or no query left after stripping whitespace, the headline is
        // shown unhighlighted.
        if (headlineText.isNullOrBlank() || highlightText.isNullOrBlank()) {
            headlineTv.text = headlineText
            return
        }
        SpannableStringBuilder().let {
            var index = 0
            headlineText?.forEach { char ->

                if (highlightText.length > index && char.equals(highlightText.drop(index)[0], true)) {
                    index++
                    val ss = ForegroundColorSpan(EosUiViewUtilities.getColorFromAttr(context, R.attr.eosUiColorPrimary))
                    val len = it.length
                    it.append(char)
                    // The span covers only the character just appended.
                    it.setSpan(ss, len, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    it.append(char)
                }
            }

            headlineTv.text = it
        }
    }

    private fun setBadgeText(text: CharSequence?) {
        // The text is updated only when it is non-blank, so a hidden badge keeps its previous
        // text.
        badge.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        text?.let {
            if (!it.isBlank()) {
                badge.text = text
            }
        }
    }

    private fun setLoadingState(setLoading: Boolean) {
        // Exactly one of the placeholder and content layouts is visible at a time.
        loadingView.visibility = if(setLoading) View.VISIBLE else View.GONE
        stationView.visibility = if(setLoading) View.GONE else View.VISIBLE
        if (setLoading) {
            startAnimation(loadingHeadline)
            startAnimation(loadingSignets)
            startAnimation(loadingDistance)
        } else {
            stopAnimation(loadingHeadline)
            stopAnimation(loadingSignets)
            stopAnimation(loadingDistance)
        }
    }

    private fun startAnimation(v: View) {
        // Throws ClassCastException if the background is not an AnimationDrawable.
        val animation: AnimationDrawable = v.background as AnimationDrawable
        // Fade durations in milliseconds between animation frames.
        animation.setEnterFadeDuration(2000)
        animation.setExitFadeDuration(4000)
        animation.start()
    }

    private fun stopAnimation(v: View) {
        val animation: AnimationDrawable = v.background as AnimationDrawable
        animation.stop()
    }

    /**
     * Each drawable becomes the background of a new ImageView with a themed end margin. An empty
     * list leaves the container empty and GONE.
     */
    private fun updateSignetDrawables(list: List<Drawable>) {
        signetContainer.removeAllViews()
        signetContainer.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isEmpty()) return
        list.forEach {

            val imageView = ImageView(context, null, R.attr.eosUiStationSearchResultSignetStyle)
            imageView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, context.dimensionFromAttribute(
                    R.attr.eosUiDimStationSearchResultSignetMarginEnd).toInt(), 0)
            }
            imageView.background = it
            signetContainer.addView(imageView)
        }
    }

    private fun updateSignets(@DrawableRes list: List<Int>) {
        signetContainer.removeAllViews()
        signetContainer.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE
        list.forEach { res ->
            val resWithStyle = when(res) {
                BUS -> R.drawable.eos_ui_ic_signet_bus
                TRAM -> R.drawable.eos_ui_ic_signet_tram
                U_BAHN -> R.drawable.eos_ui_ic_signet_ubahn
                S_BAHN -> R.drawable.eos_ui_ic_signet_sbahn
                RE -> R.drawable.eos_ui_ic_signet_re
                ICE -> R.drawable.eos_ui_ic_signet_ice
                else -> res
            }
            val imageView = ImageView(context, null, R.attr.eosUiStationSearchResultSignetStyle)
            imageView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, context.dimensionFromAttribute(
                    R.attr.eosUiDimStationSearchResultSignetMarginEnd).toInt(), 0)
            }
            imageView.background = ContextCompat.getDrawable(context, resWithStyle)

            signetContainer.addView(imageView)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The alpha is read from fraction resources, so the enabled and disabled opacity can be
        // set in resources.
        alpha = context.getFraction(if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled)
    }
}
