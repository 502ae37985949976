/*
 * Collects result statuses per container; putMainIfAvailable stores the action's status under MAIN
 * only when MAIN is available, and otherwise does not run the action.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ContainerRegistry(
    val containerName: String?,
    private val availableContainers: Collection<Container>
) {
    fun putMainIfAvailable(action: () -> ResultStatus) {
        if (Container.MAIN in availableContainers) {
            results[Container.MAIN] = action()
        }
    }

    val results = mutableMapOf<Container, ResultStatus>()
}
