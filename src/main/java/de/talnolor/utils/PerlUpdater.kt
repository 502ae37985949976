package de.talnolor.utils

import de.talnolor.ui.view.perl.PerlLayer

/**
 * Keeps the perl layers of a stop list in their order on screen and updates them together, so that
 * a change of one (its progress or line) reaches all.
 */
class PerlUpdater {
    val perls = ArrayList<PerlLayer>()

    /** Puts [perl] right after [after] (first when [after] is null or not held) and links the two. */
    fun insertPerlAfter(perl: PerlLayer, after: PerlLayer?) {
        perls.remove(perl)
        perls.add(perls.indexOf(after) + 1, perl)
        after?.linkLower(perl)
    }

    /** Takes [perl] out and unlinks it from its neighbours. */
    fun deletePerl(perl: PerlLayer) {
        perls.remove(perl)
        perl.linkUpper(null)
        perl.linkLower(null)
    }

    /** Updates every held layer, top to bottom. */
    fun update() {
        perls.forEach { it.update() }
    }
}
