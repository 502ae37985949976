/*
 * Dispatches a view click to one of several targets chosen by the integer type. Each branch casts
 * target to the class its type expects, so a mismatched target and type throws ClassCastException
 * when the click happens.
 */
package app.core

import android.view.View
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsFragment
import de.talnolor.tracking.Webbug
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.ui.view.DialTakeMeThereItemView

/**
 * Click listener that forwards clicks to [target], depending on [type].
 */
public class ClickHandler(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> LoyaltyCampaignsFragment.k(target as LoyaltyCampaignsFragment, view)

            1 -> (target as TakeMeThereController).run {
                // Clicks from any other kind of view are ignored, because only this view carries
                // the item handed to the listener.
                if (view is DialTakeMeThereItemView) {
                    listener?.onItemClicked(view.item)
                }
            }

            2 -> {
                val screen = target as ViaEditScreen
                screen.viewModel.removeVia(-1)
                Webbug.trackEvent("via-remove-via-pressed")
            }
            
            else -> {
                (target as ShareLocationDialog).dismiss()
            }
        }
    }
}
