/*
 * Validates six nullable list arguments in one call, each paired with the name that the error
 * reports when it is null.
 */
package app.core

import kotlin.jvm.internal.Intrinsics

internal object NotNullChecks {
    // Throws for the first null list, reporting it under the given parameter name
    fun checkAllNotNull(
        all: List<*>?,
        listName: String?,
        priority: List<*>?,
        priorityName: String?,
        defaultConfig: List<*>?,
        defaultConfigName: String?,
        config: List<*>?,
        configName: String?,
        goalConfig: List<*>?,
        goalConfigName: String?,
        longDistanceConfig: List<*>?,
        longDistanceConfigName: String?
    ) {
        // Checks run in parameter order. For example, if both priority and config are null, the
        // exception names priorityName, and config is never checked.
        Intrinsics.checkNotNullParameter(all, listName)
        Intrinsics.checkNotNullParameter(priority, priorityName)
        Intrinsics.checkNotNullParameter(defaultConfig, defaultConfigName)
        Intrinsics.checkNotNullParameter(config, configName)
        Intrinsics.checkNotNullParameter(goalConfig, goalConfigName)
        Intrinsics.checkNotNullParameter(longDistanceConfig, longDistanceConfigName)
    }
}
