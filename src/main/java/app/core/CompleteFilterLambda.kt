/*
 * Predicate that passes a candidate only when its isComplete flag is true.
 */
package app.core

import de.talnolor.data.history.SmartLocationCandidate

internal object CompleteFilterLambda : (SmartLocationCandidate) -> Boolean {
    override fun invoke(value: SmartLocationCandidate) = value.isComplete
}
