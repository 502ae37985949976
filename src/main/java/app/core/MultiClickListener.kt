/*
 * Handles a click in one of three ways chosen by type: 0 moves a pager forward one page, 1 resets
 * a tariff search's calendar, and any other value opens a lead-time picker dialog.
 */
package app.core

import android.view.View
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog

import de.talnolor.android.R
import de.talnolor.data.MyCalendar

class MultiClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // type must match the concrete class of target, or the cast in the chosen branch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val pagerFragment = target as PagerFragment
                val currentItem: Int = pagerFragment.viewPager.getCurrentItem()
                // Stops at the last page: with 3 pages and current item 2, 2 < 2 fails and nothing
                // moves.
                if (currentItem < pagerFragment.pages.size - 1) {
                    pagerFragment.viewPager.setCurrentItem(currentItem + 1)
                }
            }
            1 -> {
                val tariffSearchFragment = target as TariffSearchFragment
                // The setting defaults to true; postValue hands the value to observers later on
                // the main thread, so this also works off that thread.
                if (AppSettings.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                    tariffSearchFragment.viewModel.calendarLiveData.postValue(null)
                } else {
                    tariffSearchFragment.viewModel.calendarLiveData.postValue(MyCalendar())
                }
            }
            else -> {
                val leadTimeFragment = target as LeadTimeFragment
                val builder = AlertDialog.Builder(leadTimeFragment.requireContext())
                builder.setTitle(leadTimeFragment.resources.getString(R.string.haf_push_lead_time))
                val arrayAdapter = ArrayAdapter<Any?>(leadTimeFragment.requireContext(), android.R.layout.simple_list_item_1)
                arrayAdapter.addAll(leadTimeFragment.leadTimes)
                // The adapter shows each lead time by its toString text, and a tapped entry goes
                // to LeadTimeSelectListener with this fragment and mode 1.
                builder.setAdapter(arrayAdapter, LeadTimeSelectListener(leadTimeFragment, 1))
                builder.show()
            }
        }
    }
}
