/*
 * Renders a single notice as an inflated layout with an icon, HTML text, an optional action text
 * with divider, and a close button. The constructor inflates the layout into this frame, makes it
 * full width and paints the main background. setNotice then fills the child views from a
 * NoticeData, wires both click listeners, and sets margins on the inner list item. A null notice
 * leaves the view untouched.
 */
package de.talnolor.app.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils
import app.core.NoticeData

/**
 * View showing a notice with
 * <ul>
 *     <li>Icon</li>
 *     <li>Text</li>
 *     <li>Clickable Action (Text)</li>
 *     <li>Close Button</li>
 * </ul>
 */
class NoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each child is looked up on first access, which happens after init has inflated the layout
     * into this view, so the lookups find the inflated children.
     */
    private val listItemView by lazy { findViewById<ConstraintLayout>(R.id.view_notice_list_item) }
    private val iconView by lazy { findViewById<ImageView>(R.id.icon_notice) }
    private val textView by lazy { findViewById<TextView>(R.id.text_notice) }
    private val dividerView by lazy { findViewById<View>(R.id.divider_notice) }
    private val actionTextView by lazy { findViewById<TextView>(R.id.text_clickable_action) }
    private val closeButtonView by lazy { findViewById<ImageButton>(R.id.button_close_notice) }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_notice, this)

        // Replaces any layout params from XML, so the view always spans its parent's width and
        // wraps its height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(context.getColor(R.color.haf_bg_main))
    }

    /**
     * Sets the NoticeData for this view.
     */
    fun setNotice(notice: NoticeData?) {
        // Return Early if Notice is null
        notice ?: return

        // A resource id of 0 skips the update, so a reused view keeps its earlier icon, text or
        // action text.
        if (notice.iconRes != 0) {
            iconView.setImageResource(notice.iconRes)
        }
        if (notice.textRes != 0) {
            // The string resource is parsed as HTML, so markup in it is rendered as formatting
            // rather than shown as literal tags.
            textView.text = TalnolorTextUtils.fromHtml(context.getString(notice.textRes))
        }
        actionTextView.apply {
            if (notice.actionTextRes != 0) {
                text = context.getString(notice.actionTextRes)
            }
            ViewUtils.setVisible(dividerView, notice.showAction, View.INVISIBLE)
            ViewUtils.setVisible(this, notice.showAction)
            setOnClickListener(notice.actionClickListener)
        }

        closeButtonView.apply {
            setOnClickListener(notice.closeClickListener)
            isVisible = notice.showCloseButton
        }

        // One dimension supplies the left, right and bottom margins, and the top margin too when
        // hasTopMargin is set; with haf_large at 16 px and no top margin, the margins become 16,
        // 0, 16, 16.
        val leftRightMargin = context.resources.getDimension(R.dimen.haf_large).toInt()
        val topMargin = if (notice.hasTopMargin) leftRightMargin else 0
        val layoutParams = listItemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(leftRightMargin, topMargin, leftRightMargin, leftRightMargin)
        // Assigning the params back is needed for the changed margins to be applied to the list
        // item.
        listItemView.layoutParams = layoutParams
    }
}
