/*
 * Scans a string through a movable position, advancing only over characters that satisfy a
 * predicate.
 */
package app.core

class CharScanner(val source: String) {
    var position: Int = 0

    fun peekMatches(predicate: (Char) -> Boolean): Boolean {
        // At or past the end this is false without calling the predicate, so an empty source never
        // advances.
        return position < this.source.length && predicate.invoke(source[position])
    }

    fun consumeIf(predicate: (Char) -> Boolean): Boolean {
        val matches = peekMatches(predicate)
        if (matches) this.position++
        return matches
    }

    fun consumeWhile(predicate: (Char) -> Boolean) {
        if (!peekMatches(predicate)) return
        while (peekMatches(predicate)) {
            position++
        }
    }
}
