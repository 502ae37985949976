/*
 * Runs one of five UI actions on the main thread, chosen by the integer kind given to the
 * constructor, and casts the stored target to the type that action needs. Kinds 0 to 3 each make
 * one direct call on a view, an autocomplete field, a navigation listener or a push message list
 * fragment. Any other kind builds the option list for a connection details screen from settings,
 * the push subscription and the reminder store. It then passes that list to TaskRunnable3 on the
 * UI thread.
 */
package app.core

import android.os.Bundle
import android.view.View

import de.rendavia.mticket.view.edittext.autocomplete.AutoCompleteEditText
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModels
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.push.PushAboManager
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.AppUtils

import java.util.ArrayList

/**
 * The target's runtime type must match the cast in the branch for kind, or run throws
 * ClassCastException. For example, kind 1 needs an AutoCompleteEditText.
 */
class ActionRunnable4(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val kind = this.kind
        val target = this.target
        when (kind) {
            0 -> {
                (target as View).run {
                    requestFocus()
                    // Focus is requested at once, and FocusRunnable is posted to the view's queue,
                    // so it runs only after the current message has been handled.
                    post(FocusRunnable(0, false, this))
                }
            }
            1 -> {
                (target as AutoCompleteEditText).update()
            }
            2 -> {
                (target as NavigationEventListener).onNavigationEvent(NavigationEvent.NAVIGATION_PAUSED)
            }
            3 -> {
                val fragment = target as PushMessageListFragment
                // The list fragment's scope name is passed to the new fragment in its arguments
                // under the "ScopedViewModels.scopeName" key, so the reader must use that exact
                // key.
                val scopeName = ScopedViewModels.getScopeName(fragment)
                val scopedFragment = ScopedFragment()
                val bundle = Bundle()
                bundle.putString("ScopedViewModels.scopeName", scopeName)
                scopedFragment.arguments = bundle
                FragmentNavigation.from(fragment).show(scopedFragment, 7)
            }
            else -> {
                // Every kind other than 0 to 3 lands here, for example 4. All of this runs on the
                // calling thread, and only the final hand-off goes through AppUtils.runOnUiThread.
                val screen = target as ConnectionDetailsScreen
                val threadSafeAbo = screen.getPushAbo()
                val labeledActions: MutableList<ConnectionDetailsScreen.LabeledAction> = ArrayList()
                val settings = AppSettings.instance
                val context = screen.requireContext()
                // Read once and reused by the alert entries and by the show-messages entry further
                // down.
                val isPushAvailable = settings.isPushEnabled(1)
                val conn = screen.getCurrentConnection()
                val internal = screen.getCurrentConnectionInfo()
                if (isPushAvailable) {
                    // With no subscription, a set-alert entry is added. With a subscription and a
                    // non-null connection, a delete entry is added instead. With a subscription
                    // but no connection, neither is added.
                    if (threadSafeAbo == null) {
                        labeledActions.add(
                            ConnectionDetailsScreen.LabeledAction(
                                context.getString(R.string.haf_pushdialog_set_connection_alert),
                                PushAlertAction(screen)
                            )
                        )
                    } else if (conn != null) {
                        labeledActions.add(
                            ConnectionDetailsScreen.LabeledAction(
                                context.getString(R.string.haf_pushdialog_delete_connection_alert),
                                ConnectionRunnable(
                                    screen,
                                    conn,
                                    1
                                )
                            )
                        )
                    }
                    // The flag defaults to false, so this entry is shown unless the setting is
                    // explicitly true. The subscription passed to ScreenRunnable may be null here.
                    if (!settings.getBoolean(
                            "PUSH_HIDE_SINGLE_PUSH_OPTIONS",
                            false
                        )
                    ) {
                        labeledActions.add(
                            ConnectionDetailsScreen.LabeledAction(
                                context.getString(R.string.haf_pushdialog_individual_alert_settings),
                                ScreenRunnable(
                                    0,
                                    screen,
                                    threadSafeAbo
                                )
                            )
                        )
                    }
                }
                // This entry does not depend on isPushAvailable. It needs only a connection, push
                // type 2 and a subscription state other than NO.
                if (conn != null && settings.isPushEnabled(2) &&
                    conn.intervalSubscriptionState !== TalnolorDataTypes.SubscriptionState.NO
                ) {
                    labeledActions.add(
                        ConnectionDetailsScreen.LabeledAction(
                            context.getString(R.string.haf_pushdialog_set_commuter_alert),
                            ConnectionInfoRunnable(screen, internal, conn, 1)
                        )
                    )
                }
                if (threadSafeAbo != null && isPushAvailable) {
                    // The stored message count goes into the label, so three messages give "…
                    // [3]".
                    val messages = PushAboManager.getInstance().store.getMessages(threadSafeAbo.id)
                    labeledActions.add(
                        ConnectionDetailsScreen.LabeledAction(
                            context.getString(R.string.haf_pushdialog_show_messages) + " [" + messages.size + "]",
                            ShowConnectionTask(screen, threadSafeAbo)
                        )
                    )
                }
                if (settings.remindersEnabled()) {
                    val reminderManager = ReminderManager.getInstance(context)
                    // The store is checked while holding the manager's lock. The result picks
                    // exactly one of the two reminder entries whenever reminders are enabled.
                    val hasReminder: Boolean = synchronized(reminderManager) {
                        reminderManager.reminderStore.contains(conn)
                    }
                    if (hasReminder) {
                        labeledActions.add(
                            ConnectionDetailsScreen.LabeledAction(
                                context.getString(R.string.haf_pushdialog_delete_reminders),
                                ScreenTaskRunnable(screen, 1)
                            )
                        )
                    } else {
                        labeledActions.add(
                            ConnectionDetailsScreen.LabeledAction(
                                context.getString(R.string.haf_pushdialog_set_change_reminder),
                                ChangeReminderAction(screen)
                            )
                        )
                    }
                }
                // The list order follows the order of the adds: set or delete alert, individual
                // settings, commuter alert, messages, reminder. An empty list is still handed over
                // when nothing applies.
                AppUtils.runOnUiThread(TaskRunnable3(2, screen, labeledActions))
            }
        }
    }
}
