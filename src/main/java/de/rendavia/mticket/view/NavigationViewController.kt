/*
 * Builds the bottom bar in code as a vertical column: a one-pixel divider, a hint, the main button
 * and two journey planner buttons. It inserts the bar into the container's parent right after the
 * container. When the container is null or its parent is not a ViewGroup, the bar is never
 * attached, though every setter still changes its views. Headlines and elevation go to the support
 * action bar when the activity is an AppCompatActivity that has one.
 */
package de.rendavia.mticket.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The shop activity's headline and bottom navigation bar (TickeosFragmentActivity): the screens
 * set the headline, the bar's hint and its one action button, and the journey planner buttons of
 * the dashboard. The bar sits below the fragment container.
 */
class NavigationViewController(private val activity: Activity, container: FrameLayout?) {

    private val bar = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val divider = View(activity)
    private val hint = TextView(activity)
    private val button = Button(activity)
    private val journeyPlannerButton = Button(activity)
    private val secondaryJourneyPlannerButton = Button(activity)
    /**
     * Read once at construction, so resetActionBarElevation restores the value from before any
     * removeActionBarElevation. It is 0 without a support action bar.
     */
    private val defaultElevation: Float = (activity as? AppCompatActivity)?.supportActionBar?.elevation ?: 0f

    init {
        bar.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        bar.addView(hint)
        bar.addView(button)
        bar.addView(journeyPlannerButton)
        bar.addView(secondaryJourneyPlannerButton)
        // Only the hint and the journey planner buttons start hidden; the divider and the main
        // button show until they are hidden.
        hint.visibility = View.GONE
        journeyPlannerButton.visibility = View.GONE
        secondaryJourneyPlannerButton.visibility = View.GONE
        val parent = container?.parent as? ViewGroup
        parent?.addView(bar, parent.indexOfChild(container) + 1)
    }

    fun setHeadline(@StringRes headline: Int) = setHeadline(activity.getString(headline))

    fun setHeadline(headline: CharSequence?) {
        // Without a support action bar the headline falls back to the activity's own title.
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        if (actionBar != null) actionBar.title = headline else activity.title = headline
    }

    fun show() {
        bar.visibility = View.VISIBLE
    }

    fun hide() {
        bar.visibility = View.GONE
    }

    fun hideButton() {
        button.visibility = View.GONE
    }

    fun updateButton(text: String, listener: View.OnClickListener?) {
        // Gives the button a fixed resource id each time it is shown.
        button.id = de.tickeos.mobile.android.R.id.tickeos_navigation_button
        button.text = text
        button.setOnClickListener(listener)
        button.visibility = View.VISIBLE
    }

    /** Sets the button's text and enabled state once the bar is laid out. */
    fun postButtonUpdate(text: String, enabled: Boolean) {
        // post runs the change later on the UI thread, so it can land after later direct calls
        // such as setButtonEnabled and override them.
        bar.post {
            button.text = text
            button.isEnabled = enabled
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    fun setBottomNavigationHint(text: String?) {
        hint.text = text
        // Null or empty text hides the hint; blank text such as a single space still shows it.
        hint.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showDivider() {
        divider.visibility = View.VISIBLE
    }

    fun hideDivider() {
        divider.visibility = View.GONE
    }

    fun removeActionBarElevation() {
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0f
    }

    fun resetActionBarElevation() {
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = defaultElevation
    }

    fun setJourneyPlannerButtonVisibility(visibility: Int) {
        journeyPlannerButton.visibility = visibility
    }

    fun setSecondaryJourneyPlannerButtonVisibility(visibility: Int) {
        secondaryJourneyPlannerButton.visibility = visibility
    }

    fun setJourneyPlannerButtonsOnClickListener(listener: View.OnClickListener?) {
        journeyPlannerButton.setOnClickListener(listener)
        secondaryJourneyPlannerButton.setOnClickListener(listener)
    }
}
