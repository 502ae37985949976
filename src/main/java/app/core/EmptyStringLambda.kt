/*
 * Maps any scored connection item to an empty string, ignoring its contents.
 */
package app.core

object EmptyStringLambda : Function1<ScoredConnectionItem, String> {
    public override fun invoke(p1: ScoredConnectionItem): String {
        return ""
    }
}
