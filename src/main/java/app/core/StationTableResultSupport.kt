package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.utils.StringUtils
import de.talnolor.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** What a list screen shows beside its rows: whether service messages are shown for it ([himState]). */
class ListContext(val context: Context) {
    var himState = false
}

object TalnolorMapper {
    /** "No departures found." for an empty board; with service messages ([himState]) a pointer to them follows. */
    @JvmStatic
    fun getListEmptyMessage(context: Context, himState: Boolean, @PluralsRes entries: Int): CharSequence {
        val text = context.getString(R.string.haf_list_empty, context.resources.getQuantityString(entries, 2))
        return if (himState) text + "\n" + context.getString(R.string.haf_list_empty_messages) else text
    }
}

/** A copy of the location, so the details screen can change it without touching the list's. */
fun Location.copyUnlessLocked(): Location = copy()

/** A tap on a line's logo: names the line and the operator running it. */
fun ListUtils.onProductLogoClicked(activity: FragmentActivity, result: StationListResult, productId: String?) {
    val board = result.result
    val product = (0 until board.size()).map { board.get(it).journey.product }.firstOrNull { it.id == productId } ?: return
    activity.showToast(listOfNotNull(product.name, product.operator?.name).joinToString(" – "))
}

/** In grouped mode the rows lose their time order, so [view] names the board's day. */
fun StationTableResultScreen.bindConnectionDate(view: TextView?, grouped: LiveData<Boolean>) {
    view ?: return
    grouped.observe(viewLifecycleOwner) { isGrouped ->
        if (isGrouped) {
            view.text = StringUtils.getNiceDate(requireContext(), facade?.request?.requestDate ?: MyCalendar())
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}

/** Refreshes the board every STATIONTABLE_AUTO_REFRESH_INTERVAL seconds while running; 0 turns it off. */
suspend fun refreshOnlineData(screen: StationTableResultScreen) {
    val interval = StationTableResultScreen.AUTO_REFRESH_INTERVAL_MS
    if (interval <= 0) {
        return
    }
    while (true) {
        delay(interval)
        withContext(Dispatchers.Main) { screen.requestRefresh() }
    }
}
