/*
 * Walks both texts side by side, comparing whole digit runs as numbers and other characters one at
 * a time; the first difference decides.
 */
package de.talnolor.utils.comparison

/**
 * Compares texts the way people read them: runs of digits by their number, so "Gleis 2" comes
 * before "Gleis 10"; other characters case-insensitively.
 */
class AlphanumComparator : Comparator<String?> {
    override fun compare(a: String?, b: String?): Int {
        // Null sorts before any text; two nulls are equal.
        if (a == null || b == null) return if (a == b) 0 else if (a == null) -1 else 1
        var i = 0
        var j = 0
        while (i < a.length && j < b.length) {
            if (a[i].isDigit() && b[j].isDigit()) {
                val si = i
                val sj = j
                while (i < a.length && a[i].isDigit()) i++
                while (j < b.length && b[j].isDigit()) j++
                val na = a.substring(si, i).trimStart('0')
                val nb = b.substring(sj, j).trimStart('0')
                val c = if (na.length != nb.length) na.length - nb.length else na.compareTo(nb)
                if (c != 0) return c
            } else {
                val c = a[i].lowercaseChar().compareTo(b[j].lowercaseChar())
                if (c != 0) return c
                i++
                j++
            }
        }
        // One text ran out: the one with less left comes first, so "Gleis" before "Gleis 2".
        return (a.length - i) - (b.length - j)
    }
}
