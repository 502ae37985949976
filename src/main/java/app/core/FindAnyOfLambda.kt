package app.core

import kotlin.jvm.internal.Lambda

/**
 * Finds the first of [strings] in a char sequence at or after a start index and
 * returns the match position together with the length of the matched string.
 */
class FindAnyOfLambda(val strings: List<String>, val ignoreCase: Boolean) :
  Lambda<Pair<Int, Int>?>(2), (CharSequence, Int) -> Pair<Int, Int>? {
  override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
    var ret: Pair<Int, String>? = null
    // Fast path: a single case-sensitive string is a plain indexOf.
    if (!ignoreCase && strings.size == 1) {
      val element = strings.first()
      val findingAt = sequence.indexOf(element, startIndex)
      if (findingAt >= 0) {
        ret = Pair(findingAt, element)
      }
    } else {
      // A negative start is clamped to 0; the range includes length, so an empty string can match
      // at the end.
      val range = startIndex.coerceAtLeast(0)..sequence.length
      if (sequence is String) {
        for (i in range) {
          // At each position the first string in list order wins, not the longest.
          val matching = strings.firstOrNull { it.regionMatches(0, sequence, i, it.length, ignoreCase) }
          if (matching != null) {
            ret = Pair(i, matching)
            break
          }
        }
      } else {
        for (i in range) {
          val matching = strings.firstOrNull { it.regionMatches(0, sequence, i, it.length, ignoreCase) }
          if (matching != null) {
            ret = Pair(i, matching)
            break
          }
        }
      }
    }

    // Result is (index, matched length), e.g. "cd" in "abcd" gives (2, 2); null when nothing
    // matches.
    return ret?.let { Pair(it.first, it.second.length) }
  }
}
