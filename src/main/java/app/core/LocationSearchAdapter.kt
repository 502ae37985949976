/*
 * Feeds a RecyclerView of location search results, showing notice cards first, then history
 * actions, then location suggestions. When showErrorView is set and errorText is present, the list
 * collapses to a single error row instead. Callers set suggestions, the history and notice lists,
 * filter and position. The adapter then maps each flat position onto the right list by subtracting
 * the sizes of the sections before it. getItemViewType and onBindViewHolder share that offset
 * scheme, so the section order must stay the same in both.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.notice.NoticeView
import de.talnolor.data.GeoPoint
import de.talnolor.ui.view.LocationView
import java.util.regex.Pattern

class LocationSearchAdapter(
    val context: Context,
    val dataSource: LocationSelectionArgs,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null makes getItemCount return 0 unless the error row is showing, even when notices or
     * history are present.
     */
    var suggestions: MergingLocationList? = null

    @JvmField
    var errorText: CharSequence? = null
    /**
     * Handed to every suggestion item as its selected point when bound.
     */
    var position: GeoPoint? = null
    var filter: String? = null

    @JvmField
    var listener: SuggestionListener? = null

    val historyItems: MutableList<ActionInfo> = ArrayList()
    /**
     * Entries are dereferenced with !!, so a null entry throws on bind or when the flags are
     * updated.
     */
    @JvmField
    val noticeItems: MutableList<NoticeData?> = ArrayList()

    @JvmField
    var showErrorView: Boolean = true

    init {
        Pattern.compile("(\\w*)")
    }

    /**
     * Sets isFirst true for index 0 and false for every other notice, so it needs calling again
     * after the list changes.
     */
    fun updateNoticeFlags() {
        for (i in noticeItems.indices) {
            noticeItems[i]!!.isFirst = (i == 0)
        }
    }

    override fun getItemCount(): Int {
        // The error row replaces all other content, so the count is exactly one.
        if (showErrorView && errorText != null) {
            return 1
        }
        if (suggestions != null) {
            return historyItems.size + suggestions!!.size + noticeItems.size
        }
        return 0
    }

    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == VIEWTYPE_ERROR) RecyclerView.NO_ID else suggestions!!.get(position).location.name.hashCode()
            .toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with getItemCount: while the error row is active, the single position is the
        // error.
        if (showErrorView && errorText != null) {
            return VIEWTYPE_ERROR
        }
        // Sections run notices, history, suggestions; for example, 2 notices and 3 history items
        // make positions 0-1 notices, 2-4 history, and 5 onward suggestions.
        if (position < noticeItems.size) {
            return VIEWTYPE_NOTICE
        }
        if (position < (noticeItems.size + historyItems.size)) {
            return VIEWTYPE_HISTORY
        }
        return VIEWTYPE_SUGGESTIONITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LocationViewHolder) {
            // Position measured from the end of the notice section; values below historyItems.size
            // index the history list.
            val po = position - noticeItems.size
            if (po < historyItems.size) {
                val model = MapActionItem(context, historyItems[po])
                holder.locationView.setViewModel(model)
                holder.locationView.setOnClickListener(HistoryClickListener(holder, model))
            } else {
                // Index into suggestions after skipping notices and history; with 2 notices and 3
                // history items, position 7 gives pos 2.
                val pos = po - historyItems.size
                val info = if (pos < suggestions!!.size) suggestions!![pos] else null
                if (info == null) {
                    throw RuntimeException("Illegal adapter contents! Received LocationViewHolder, but did not find suggestion.")
                }
                val model = LocationHighlightItem(info.location, context, dataSource.locationFilter)
                model.filterText = this.filter
                model.locationLiveData.setValue(info)
                model.setSelectedPoint(this.position)
                // isLast guards the pos + 1 lookup below, so the final suggestion never gets the
                // dark divider.
                val isLast = pos >= (suggestions!!.size - 1)
                val isLastGroup = !isLast && suggestions!![pos].isInGroup && !suggestions!![pos + 1].isInGroup // last item of a group gets the dark divider
                model.rank = if (isLastGroup) R.color.haf_divider_dark else R.color.haf_divider
                holder.locationView.setViewModel(model)
                holder.locationView.setOnClickListener(LocationClickListener(pos, holder, model))
            }
        } else if (holder is ErrorViewHolder) {
            holder.errorTextView.setText(this.errorText)
        } else if (holder is NoticeViewHolder && position < noticeItems.size) {
            val nm = noticeItems[position]
            // Each bind wraps the notice's current listener in a DismissingClickListener that also
            // receives the holder and the notice.
            nm!!.clickListener = DismissingClickListener(holder, nm.clickListener, nm)
            holder.noticeView.setNotice(nm)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEWTYPE_SUGGESTIONITEM, VIEWTYPE_HISTORY -> {
                // History and suggestion rows share one layout and holder type; onBindViewHolder
                // tells them apart by position.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_view_location, parent, false) as LocationView
                return LocationViewHolder(view)
            }

            VIEWTYPE_ERROR -> {
                val inflater = LayoutInflater.from(context)
                val errorView = inflater.inflate(R.layout.haf_view_locationsearch_error, parent, false)
                errorView.tag = "errorview"
                return ErrorViewHolder(errorView)
            }

            VIEWTYPE_NOTICE -> {
                // Notice rows are built in code rather than inflated from a layout.
                val view: NoticeView = NoticeView(context)
                return NoticeViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Unsupported viewType " + viewType)
            }
        }
    }

    interface SuggestionListener {
        fun onCurrentPositionAction(type: Int)
    }

    inner class LocationViewHolder(val locationView: LocationView) : RecyclerView.ViewHolder(locationView) {
        val outer: LocationSearchAdapter = this@LocationSearchAdapter
    }

    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val errorTextView: TextView = view.findViewById<TextView>(R.id.text_error_message)
    }

    inner class NoticeViewHolder(val noticeView: NoticeView) : RecyclerView.ViewHolder(noticeView) {
        @JvmField
        val outer: LocationSearchAdapter = this@LocationSearchAdapter
    }

    /**
     * View-type ids; each must be distinct so that onCreateViewHolder picks the right holder.
     */
    companion object {
        const val VIEWTYPE_ERROR: Int = 2
        const val VIEWTYPE_SUGGESTIONITEM: Int = 1
        const val VIEWTYPE_HISTORY: Int = 4
        const val VIEWTYPE_NOTICE: Int = 3
    }
}
