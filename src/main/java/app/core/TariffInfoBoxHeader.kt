/*
 * Inflates a tariff header into a ViewStub and keeps the currently shown tariff in LiveData. With
 * a group definition, a ViewPager2 with a tab indicator pages through the group's tariffs, and
 * each page change posts that tariff and sends a tracking event. Without a group, the content view
 * just shows the initial tariff. In group mode, the content view is first filled with the longest
 * text of each field, laid out once, and its height is copied to the pager before the view is
 * hidden.
 */
package app.core

import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ViewUtils

class TariffInfoBoxHeader(
    initInfoBox: TariffInfoBoxDefinition,
    val groupDefinition: TariffInfoBoxGroupDefinition?,
) : HeaderStubInflater() {

    /**
     * Starts with the constructor's tariff and is later updated with postValue from page changes,
     * so observers receive those updates asynchronously.
     */
    val infoBoxLiveData = MutableLiveData(initInfoBox)

    override fun inflateHeader(headerStub: ViewStub) = with(headerStub) {
        layoutResource = R.layout.haf_tariff_header_infobox
        val inflatedHeader = inflate()
        val infoBoxContentView: TariffInfoBoxContentView? =
            inflatedHeader.findViewById(R.id.tariff_info_content)
        val infoBoxViewPager: ViewPager2? =
            inflatedHeader.findViewById(R.id.content_tariff_infobox_pager)
        val viewPagerIndicator: TabLayout? =
            inflatedHeader.findViewById(R.id.content_tariff_infobox_pager_indicator)
        val displayMultiTariffViews = groupDefinition != null
        // The LiveData always holds a value here, because it is created with a non-null tariff and
        // only non-null tariffs are posted.
        val infoBox = infoBoxLiveData.value!!
        infoBoxContentView?.let {

            val definition: TariffInfoBoxDefinition
            val visibility: Int

            if (displayMultiTariffViews) {
                /**
                 * use longest string as content to make sure group content does not affect total layout size
                 */
                definition = TariffInfoBoxDefinition(
                    name = groupDefinition!!.tariffInfoBoxDefinitions.longestString { it.name },
                    price = groupDefinition.tariffInfoBoxDefinitions.longestString { it.price },
                    validity = groupDefinition.tariffInfoBoxDefinitions.longestString { it.validity },
                    description = groupDefinition.tariffInfoBoxDefinitions.longestString { it.description },
                    subline = groupDefinition.tariffInfoBoxDefinitions.longestString { it.subline })
                // INVISIBLE rather than GONE keeps the view in layout. Its measured height is then
                // available to the global layout listener below.
                visibility = View.INVISIBLE
            } else {
                definition = infoBox
                visibility = View.VISIBLE
            }
            it.setTariffInfoBox(definition, "TariffDetailsHeaderInfo", true)
            it.visibility = visibility
        }

        ViewUtils.setVisible(infoBoxViewPager, displayMultiTariffViews)
        ViewUtils.setVisible(viewPagerIndicator, displayMultiTariffViews)
        // Pager setup runs only in group mode, and only when both the pager and the indicator
        // exist in the inflated layout.
        if (infoBoxViewPager != null && displayMultiTariffViews && viewPagerIndicator != null) {
            val infoBoxes = groupDefinition!!.tariffInfoBoxDefinitions

            /**
             * Fill ViewPager with Tariff Content
             */
            infoBoxViewPager.adapter = TariffInfoBoxPagerAdapter(infoBoxes)

            /**
             * Set selected tariff to current getItem
             */
            var selectedTariffPosition = 0
            // Page 0 is the fallback when the current tariff is not in the group. Otherwise the
            // page is its index by equals; a tariff in third place, for example, opens on page 2.
            if (groupDefinition.tariffInfoBoxDefinitions.contains(infoBox)) selectedTariffPosition =
                groupDefinition.tariffInfoBoxDefinitions.indexOf(infoBox)
            val initPosition = selectedTariffPosition
            infoBoxViewPager.currentItem = selectedTariffPosition

            /**
             * Show Tabs as getItem indicator
             */
            TabLayoutMediator(viewPagerIndicator, infoBoxViewPager, true, TabSelectionHelper()).attach()

            /**
             * Set Page Change Listener
             */

            infoBoxViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Holds the last selected page so the next selection can be classed as a forward
                // or backward swipe.
                var currentPage = initPosition

                override fun onPageSelected(position: Int) {
                    groupDefinition.tariffInfoBoxDefinitions.get(position)?.let {
                        infoBoxLiveData.postValue(it)
                    }

                    // Only a lower position counts as backward. For example, moving from 2 to 1 is
                    // backward, while 1 to 3, or reselecting the same page, is forward.
                    val direction = if (position < currentPage) "backward" else "forward"
                    Webbug.trackEvent("tariff-overview-header-swiped", Webbug.TrackingParam2("type", direction))
                    currentPage = position
                }
            })

            /**
             * Transform Tariff Content Height to ViewPager Height
             */
            infoBoxContentView?.let { contentView ->
                contentView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener removes itself first, so the height is copied only after the
                    // first layout pass.
                    override fun onGlobalLayout() {
                        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        infoBoxViewPager.layoutParams.apply {
                            // The pager takes the height of the content view filled with the
                            // longest texts, so no page is taller than the pager.
                            height = contentView.height
                            infoBoxViewPager.layoutParams = this
                        }
                        // The content view is hidden once it has been measured, leaving only the
                        // pager visible.
                        contentView.visibility = View.GONE
                        infoBoxViewPager.requestLayout()
                    }
                })
            }
        }
    }

    companion object {

        /**
         * Maps each definition to one field and keeps the longest value, treating null as length 0
         * and keeping the earlier value on ties. For example, "ab", null and "xyz" give "xyz". An
         * empty list returns null.
         */
        private fun List<TariffInfoBoxDefinition>.longestString(selector: (TariffInfoBoxDefinition) -> String?): String? {
            return this.map { selector(it) }.reduceOrNull { acc, curr ->
                if ((acc?.length ?: 0) < (curr?.length ?: 0)) curr else acc
            }
        }
    }
}
