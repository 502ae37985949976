/*
 * Background activity task that checks plan data and reports problems as queued alert dialogs. It
 * runs only when offline search is configured. It may first clear the included-plan directory,
 * then waits up to 30 seconds for file system access before checking the plan files and the data
 * state. Messages gather in one list and go to the error queue, the warning queue or a new
 * AlertDialogQueue, in that priority.
 */
package app.core

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Prüft die Fahrplandaten und zeigt gefundene Probleme in Dialogen an.
 *
 * @param clearIncluded Löscht vorher das Verzeichnis "included-plan", wenn true.
 */
class PlanDataImporter(val clearIncluded: Boolean) : ActivityTask(TaskPriority.NORMAL) {
    override suspend fun executeInBackground(activity: AppCompatActivity) {
        if (!AppSettings.config.isOfflineSearch) {
            return
        }
        if (clearIncluded) {
            FileCleaner.clear(File(activity.filesDir, "included-plan"))
        }

        val errors = ArrayList<AlertDialogQueue.AlertMessage>()
        var importOfflinePlan = false
        val hasFileSystemAccess = try {
            Log.i("PlanDataImporter", "waiting for file system access")
            // Waits through WaitForFileSystemLock with 30000 ms; a timeout or an interrupt counts
            // as no access, and an interrupt sets the thread's interrupt flag again.
            runBlocking(block = WaitForFileSystemLock(30000L, null))
        } catch (e: TimeoutCancellationException) {
            Log.e("PlanDataImporter", "waiting for file system access timed out")
            false
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
            false
        }
        // Without access, only the lock error is shown and no check runs.
        if (!hasFileSystemAccess) {
            val title = activity.resources.getString(R.string.haf_error_caption)
            errors.add(AlertDialogQueue.AlertMessage("File system is locked for plan data update.", title))
            showErrors(errors)
            return
        }

        var showRling = false
        val dataState = try {
            val planMissing: Boolean
            // Result 1 is a file error with the plan still treated as present. Result 2 marks the
            // plan missing and routes messages to the warning queue. Result 0 keeps the plan;
            // every other result also treats the plan as missing.
            when (PlanFileChecker.checkPlanFiles(activity)) {
                0 -> planMissing = false

                1 -> {
                    val title = activity.resources.getString(R.string.haf_error_caption)
                    errors.add(AlertDialogQueue.AlertMessage("File error (1)", title))
                    planMissing = false
                }

                2 -> {
                    planMissing = true
                    showRling = true
                }

                else -> planMissing = true
            }
            // A missing plan removes the incomplete one and always adds the plan-missing hint.
            if (planMissing) {
                PlanFileChecker.removeIncompletePlan(activity)

                val title = activity.resources.getString(R.string.haf_hint)
                errors.add(
                    AlertDialogQueue.AlertMessage(
                        activity.resources.getString(R.string.haf_core_plan_missing),
                        title
                    )
                )

                // Sets importOfflinePlan only when search is OFFLINE and at least one of the three
                // plan directories is not found.
                if (MainConfig.instance.searchMethod == MainConfig.SearchMethod.OFFLINE &&
                    !(PlanFileChecker.findPlanDir(activity, "OFFLINE_PLAN_DIR") != null &&
                            PlanFileChecker.findPlanDir(activity, "OFFLINE_PLAN_DIR_NEW") != null &&
                            PlanFileChecker.findPlanDir(activity, "OFFLINE_PLAN_DIR_OLD") != null)
                ) {
                    importOfflinePlan = true
                }
            }
            PlanFileChecker.checkDataState(activity)
        } finally {
            // Releases planLock whether the checks return or throw, before dataState is evaluated.
            FileSystemLocks.planLock.unlock(null)
        }
        // Data state 1 adds a file error, 2 routes messages to the warning queue, and 3 queues an
        // update-manager prompt; other values add nothing.
        when (dataState) {
            1 -> {
                val title = activity.resources.getString(R.string.haf_error_caption)
                errors.add(AlertDialogQueue.AlertMessage("File error (2)", title))
            }

            2 -> showRling = true
            3 -> addTask(UpdateManagerTask(R.string.haf_hint, R.string.haf_deprecated_update_askmanager))
        }

        // importOfflinePlan sends all messages to ErrorAlertQueue. Otherwise showRling sends them
        // to WarningAlertQueue, and otherwise non-empty errors go to a new queue. E.g. check
        // result 2 without an import gives the warning queue, which is added even with no
        // messages.
        if (importOfflinePlan) {
            for (msg in errors) {
                ErrorAlertQueue.instance.offer(msg)
            }
            addTask(ErrorAlertQueue.instance)
        } else if (showRling) {
            for (msg in errors) {
                WarningAlertQueue.instance.offer(msg)
            }
            addTask(WarningAlertQueue.instance)
        } else if (errors.isNotEmpty()) {
            showErrors(errors)
        }
    }

    /**
     * Puts the messages into one new normal-priority AlertDialogQueue task.
     */
    fun showErrors(errors: ArrayList<AlertDialogQueue.AlertMessage>) {
        val queue = AlertDialogQueue(TaskPriority.NORMAL)
        for (msg in errors) {
            queue.offer(msg)
        }
        addTask(queue)
    }
}
