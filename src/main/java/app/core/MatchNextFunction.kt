package app.core

/**
 * Steps to the regex's next match. Yields null once none remain.
 */
object MatchNextFunction : (MatchResult) -> MatchResult? {

    override fun invoke(p0: MatchResult): MatchResult? {
        return p0.next()
    }
}
