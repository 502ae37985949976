/*
 * Shows the stored messages to the UI as LiveData and decides which of them should still be
 * displayed. It uses each message's history, the network-corrected current time and a session id
 * kept in shared preferences. Messages are dropped when they were cancelled in this session, or
 * when their interval (once, daily, weekly, monthly) has already been served. History changes are
 * written back through the repository in the ViewModel's coroutine scope.
 */
package de.rendavia.mticket.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.manifest.Message
import de.rendavia.mticket.model.manifest.MessageHistory
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class MessageViewModel(
    private val messageRepository: MessageRepository,
    private val sharedPrefsWrapper: SharedPrefsWrapper,
    private val networkTimeUtils: NetworkTimeUtils
) : ViewModel() {

    val presentMessages: LiveData<List<Message>> = messageRepository.getAll().asLiveData()

    /**
     * The check is inclusive, so a message shown exactly at the boundary instant counts as shown
     * in that period.
     */
    private fun compareDateRange(lastShown: Date, beginningOfInterval: Date): Boolean {
        return lastShown.time >= beginningOfInterval.time
    }

    /**
     * Removes entries from the given list in place and returns that same list, so the caller's
     * list is changed.
     */
    fun filterMessagesByHistory(messages: MutableList<Message>): List<Message> {
        val mobileTime = networkTimeUtils.networkTime
        val currentDate = Date(mobileTime)
        val calendar = Calendar.getInstance()
        calendar.setTime(currentDate)
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        val beginningOfToday = Date(calendar.getTimeInMillis())
        // Moves back to the locale's first day of the current week. For example, on a Wednesday
        // with a Monday week start, it gives Monday at midnight.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        val beginningOfWeek = Date(calendar.getTimeInMillis())
        // Resets to today's midnight before jumping to the 1st, so the month start is not based on
        // the week-adjusted date.
        calendar.setTime(beginningOfToday)
        calendar[Calendar.DAY_OF_MONTH] = 1
        val beginningOfMonth = Date(calendar.getTimeInMillis())
        val iterator = messages.iterator()
        while (iterator.hasNext()) {
            val currentMessage = iterator.next()
            val history = currentMessage.history
            if (history != null) {
                val previousDate = history.lastShownDate
                val lastCancelDate = history.lastCancelDate

                // This is evaluated once per message that has a history. The first call may create
                // and store a new session.
                val currentSessionId = getCurrentSessionId()

                if (currentSessionId == history.lastCancelSessionId) {
                    iterator.remove()
                } else if (history.shouldNeverShowAgain()) {
                    iterator.remove()
                } else if (!history.lastCancelSessionId.isNullOrEmpty()
                    && currentMessage.interval == "once"
                ) {
                    iterator.remove()
                } else if (previousDate != null) {
                    // A daily message is hidden only if it was shown today and has been cancelled
                    // at some point. A message shown but never cancelled keeps reappearing the
                    // same day.
                    if (compareDateRange(previousDate, beginningOfToday)
                        && currentMessage.interval == "daily" && lastCancelDate != null
                    ) {
                        iterator.remove()
                    } else if (compareDateRange(previousDate, beginningOfWeek) && currentMessage.interval == "weekly") {
                        iterator.remove()
                    } else if (compareDateRange(previousDate, beginningOfMonth) && currentMessage.interval == "monthly") {
                        iterator.remove()
                    }
                }
            }
        }
        return messages
    }

    fun getCurrentSessionId(): String {
        // The stored session id is reused until it is overwritten. A new one is created only when
        // none is stored.
        return sharedPrefsWrapper.getStringPreference(MobileShopPrefKey.SESSION_ID, null)
            ?: initNewSession(sharedPrefsWrapper)
    }

    fun updateHistory(history: MessageHistory) {
        // This runs without waiting for the result. The write is cancelled if the ViewModel is
        // cleared before it finishes.
        viewModelScope.launch {
            messageRepository.updateHistory(history)
        }
    }

    companion object {
        fun initNewSession(sharedPrefsWrapper: SharedPrefsWrapper): String {
            // The session id is the current wall-clock millis as a string. It overwrites any
            // stored id, so earlier cancellations stop matching the current session.
            val sessionId = System.currentTimeMillis().toString()
            sharedPrefsWrapper.putStringPreference(MobileShopPrefKey.SESSION_ID, sessionId)
            return sessionId
        }
    }
}
