/*
 * Runs one deferred task chosen by kind: for a StackNavigator it applies its current stack's
 * result statuses to the fragment containers, and otherwise it redraws a WaveDrawable. The
 * navigator path finds the latest status per container and changes only those that differ from the
 * recorded state, all in one transaction. It then records the new state and updates the back
 * callback.
 */
package app.core

import eos.uptrade.ui_components.drawable.WaveDrawable

/**
 * kind picks both the action and the type target is cast to: 1 StackNavigator, any other value
 * WaveDrawable. A mismatched target throws ClassCastException.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val target = target as StackNavigator
                target.dispatchPending = false
                val desiredResults = mutableMapOf<Container, ResultStatus>()
                @Suppress("UNCHECKED_CAST")
                val containerRegistriesStacktrace = listOf(target.registries)
                // A stack without a state contributes no operations.
                val containerRegistries = target.stackStates[target.currentStack]?.operations ?: emptyList()

                // walks back from the end until every container has a result
                (containerRegistries + containerRegistriesStacktrace).takeLastWhile { containerRegistry ->
                    for ((navigationKey, resultStatus) in containerRegistry.results) {
                        if (!desiredResults.containsKey(navigationKey)) {
                            desiredResults[navigationKey] = resultStatus
                        }
                    }
                    desiredResults.size < target.containers.size
                }

                val finishListener = StackFinishListener(target)
                val stackRestorer = target.stackRestorer
                val fragmentManager = stackRestorer.fragmentManager
                val transaction = fragmentManager.beginTransaction()
                for ((navigationKey, resultStatus) in desiredResults) {
                    val container = stackRestorer.containerViews[navigationKey] ?: continue
                    val currentStatus = stackRestorer.currentState[navigationKey]
                    if (currentStatus == resultStatus) {
                        continue
                    }
                    // A container whose recorded status is null is not shown before its fragment
                    // is replaced; only a Hidden one is shown.
                    if (resultStatus is ResultStatus.Shown) {
                        if (currentStatus == ResultStatus.Hidden) {
                            container.show()
                        }
                        transaction.replace(container.containerId(), resultStatus.fragment)
                    } else if (resultStatus is ResultStatus.Hidden) {
                        if (currentStatus != ResultStatus.Hidden) {
                            container.hide()
                        }
                        val fragment = fragmentManager.findFragmentById(container.containerId())
                        if (fragment != null) {
                            transaction.remove(fragment)
                        }
                    }
                }
                transaction.runOnCommit(DispatchRunnable(finishListener, 1))
                transaction.commitAllowingStateLoss()
                // The recorded state is replaced wholesale, so containers missing from
                // desiredResults lose their entry.
                stackRestorer.currentState.clear()
                stackRestorer.currentState.putAll(desiredResults)

                // Back stays enabled on any non-root stack. On the root stack it needs more than
                // one operation, so a root stack with one operation disables it.
                val backEnabled = if (target.currentStack == target.rootStack) {
                    val stackState = target.stackStates[target.currentStack]
                    stackState != null && stackState.operations.size > 1
                } else {
                    true
                }
                target.backPressedCallback.isEnabled = backEnabled
            }
            else -> (target as WaveDrawable).invalidateSelf()
        }
    }
}
