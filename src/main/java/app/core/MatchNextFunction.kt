/*
 * Moves a regex match to its next occurrence, or null if none.
 */
package app.core

object MatchNextFunction : (MatchResult) -> MatchResult? {

    override fun invoke(p1: MatchResult): MatchResult? {
        return p1.next()
    }
}
