/*
 * Holds a stop and the display state for its list row. It builds the row title from the stop's
 * location and formats realtime text through the RealtimeFormatter, caching one result per display
 * mode. It also applies line colours and styles to a PerlLayer. The secondary constructor calls
 * the primary one, then fills in the styling and listener fields.
 */
package app.core

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseArray
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Stop
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.perl.PerlLayer
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.getOrPutCatching

class StopListItem(
    @NonNull val context: Context,
    @NonNull val stop: Stop,
    @Nullable var realtimeFormatter: RealtimeFormatter?
) {
    var titleBuilder: SpannableStringBuilder? = null
    var realtimeText: String? = null
    var departureText: String? = null
    var useSmartTitle = false
    /**
     * Keyed by the realtime format code 1 to 4. Entries are never cleared here, so later changes
     * to the stop or formatter do not alter text that is already cached.
     */
    val textCache = SparseArray<CharSequence>()

    var lineResourceProvider: StyledLineResourceProvider? = null
    var startSolid = false
    var endSolid = false
    var hasLineFlag = false
    var hasLinePartial = false
    var itemListener: IllustratedIconAdapter<out ChildMessageHolder>? = null
    var holderListener: IconResIdProvider<out ChildMessageHolder>? = null
    var clickListener: CustomListView.OnItemClickListener? = null

    constructor(
        @NonNull context: Context, @NonNull stop: Stop,
        @NonNull lineResourceProvider: StyledLineResourceProvider, startSolid: Boolean,
        endSolid: Boolean, hasLineFlag: Boolean, hasLinePartial: Boolean,
        @Nullable itemListener: IllustratedIconAdapter<out ChildMessageHolder>?,
        @Nullable clickListener: CustomListView.OnItemClickListener?,
        @Nullable holderListener: IconResIdProvider<out ChildMessageHolder>?,
        @Nullable realtimeFormatter: RealtimeFormatter?
    ) : this(context, stop, realtimeFormatter) {
        this.lineResourceProvider = lineResourceProvider
        this.startSolid = startSolid
        this.endSolid = endSolid
        this.hasLineFlag = hasLineFlag
        this.hasLinePartial = hasLinePartial
        this.itemListener = itemListener
        this.clickListener = clickListener
        this.holderListener = holderListener
    }

    @NonNull
    fun buildTitle(): SpannableStringBuilder {
        // Builds a new builder on each call and leaves titleBuilder unchanged.
        return if (useSmartTitle) {
            SpannableStringBuilder(stop.location.asSmart().title)
        } else {
            SpannableStringBuilder(stop.location.name)
        }
    }

    @NonNull
    fun getRealtimeText(showDelay: Boolean, showCancelation: Boolean): CharSequence {
        val realtimeFormatter = this.realtimeFormatter
        if (realtimeFormatter != null) {
            // Magic numbers designate realtime formatting cases, used as cache index
            var realtimeFormat = 0
            if (showDelay) {
                realtimeFormat = if (showCancelation) {
                    2
                } else {
                    3
                }
            } else {
                realtimeFormat = if (showCancelation) {
                    1
                } else {
                    4
                }
            }
            // Create the text by calling the formatter only if cache doesn't have the value
            return textCache.getOrPutCatching(realtimeFormat, "")
            {
                val sbRealtime = StringBuilder()

                // The scheduled time is taken from the stop's arrival time; without one, a null
                // schedule is passed to the formatter.
                val depTime = stop.arrivalTime
                val schedule = if (depTime != null) SpannableStringBuilder(TimeFormatter.formatTime(context, null, depTime)) else null

                realtimeFormatter.appendRealtime(schedule, stop, sbRealtime, showDelay, showCancelation)
                sbRealtime.toString()
            }
        } else {
            throw IllegalStateException("RealtimeFromatter is null")
        }
    }

    /**
     * Colours and styles come from the provider when it is set. The two calls at the end then
     * always replace both line styles based on the flags. For example, hasLineFlag=false,
     * startSolid=true and endSolid=false give a solid upper line and no lower line.
     */
    fun applyLineStyle(layer: PerlLayer)
    {
        lineResourceProvider?.let {
            val unifiedColor = it.getLineBackgroundColor()
            layer.upperIndex.value = unifiedColor
            layer.defaultColor.value = unifiedColor
            layer.lowerIndex.value = unifiedColor
            val style = it.getLineStyle()
            layer.setUpperLineStyle(style)
            layer.setLowerLineStyle(style)
        }
        layer.setUpperLineStyle(if (hasLineFlag || startSolid) TalnolorDataTypes.LineStyle.SOLID else TalnolorDataTypes.LineStyle.NONE)
        layer.setLowerLineStyle(if (hasLineFlag || endSolid) TalnolorDataTypes.LineStyle.SOLID else TalnolorDataTypes.LineStyle.NONE)
    }
}
