package app.core

import android.content.Context
import java.io.File

/**
 * Stand-in for the offline timetable engine's plan file checks (the engine is not part of this
 * build). It looks only at whether the plan directories exist and hold files:
 * [checkPlanFiles] gives 0 for a plan in place and 3 for none; [checkDataState] gives 0.
 */
object PlanFileChecker {
    private fun planDir(context: Context, key: String): File =
        File(context.filesDir, AppSettings.instance.getString(key, key.lowercase()) ?: key.lowercase())

    @JvmStatic
    fun findPlanDir(context: Context, key: String): File? =
        planDir(context, key).takeIf { it.isDirectory && !it.list().isNullOrEmpty() }

    @JvmStatic
    fun checkPlanFiles(context: Context): Int =
        if (findPlanDir(context, "OFFLINE_PLAN_DIR") != null || !File(context.filesDir, "included-plan").list().isNullOrEmpty()) 0 else 3

    /** Removes a plan directory that holds no complete plan. */
    @JvmStatic
    fun removeIncompletePlan(context: Context) {
        if (findPlanDir(context, "OFFLINE_PLAN_DIR") == null) {
            FileCleaner.clear(planDir(context, "OFFLINE_PLAN_DIR"))
        }
    }

    @JvmStatic
    fun checkDataState(context: Context): Int = 0
}
