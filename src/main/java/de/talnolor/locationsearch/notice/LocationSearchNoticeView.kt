/*
 * Shows a dismissible notice card in location search. The view inflates its own layout when
 * constructed. setNotice then copies the icon, HTML message, optional action label and both click
 * listeners from a LocationSearchNotice onto the child views, and adjusts the card's margins.
 * Child views are looked up lazily, so each lookup runs on first use, after init has inflated the
 * layout.
 */
package de.talnolor.locationsearch.notice

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.utils.setVisible
import haf.LocationSearchNotice

class LocationSearchNoticeView(context: Context) :
    FrameLayout(context, null, 0) {

    private val content by lazy { findViewById<ConstraintLayout>(R.id.location_search_notice_content) }
    private val iconView by lazy { findViewById<ImageView>(R.id.location_search_notice_icon) }
    private val noticeView by lazy { findViewById<TextView>(R.id.location_search_notice_message) }
    private val divider by lazy { findViewById<View>(R.id.location_search_notice_divider) }
    private val actionButton by lazy { findViewById<TextView>(R.id.location_search_notice_action) }
    private val closeButton by lazy { findViewById<ImageButton>(R.id.location_search_notice_close) }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_locationsearch_notice, this)
        // Set here so that a parent adding this view without its own params still uses full width
        // and wrapped height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(context.getColor(R.color.haf_bg_main))
    }

    /**
     * A null notice leaves the view untouched, and a resource id of 0 skips that field, so the
     * icon or text shown before stays.
     */
    fun setNotice(notice: LocationSearchNotice?) {
        notice?.also { value ->
            if (value.iconResId != 0) {
                iconView.setImageResource(value.iconResId)
            }
            if (value.noticeTextResId != 0) {
                noticeView.text =
                    Html.fromHtml(context.getString(value.noticeTextResId))
            }
            if (value.actionTextResId != 0) {
                actionButton.text = context.getString(value.actionTextResId)
            }
            divider.setVisible(value.showAction, View.INVISIBLE)
            actionButton.setVisible(value.showAction)
            actionButton.setOnClickListener(value.actionClickListener)
            closeButton.setOnClickListener(value.closeClickListener)
            // getDimension returns pixels as a float and toInt truncates, so 16.8 becomes 16; with
            // withTopMargin false the margins are then (16, 0, 16, 16).
            val margin = context.resources.getDimension(R.dimen.haf_large).toInt()
            val marginTop = if (value.withTopMargin) margin else 0
            (content.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.setMargins(margin, marginTop, margin, margin)
                // Assigning the params back makes the view request a new layout, which changing
                // the object in place would not do.
                content.layoutParams = it
            }
        }
    }
}
