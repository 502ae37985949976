/*
 * A closed set of alignment choices: anchored, bounded by an anchor, or unspecified.
 */
package app.core

sealed class Alignment2 {
    class RelativeAlignment(val anchor: RelativeAnchor) : Alignment2()

    class RelativeBoundary(anchor: RelativeAnchor) : Alignment2()

    object Unspecified : Alignment2()
}
