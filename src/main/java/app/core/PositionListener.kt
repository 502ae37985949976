package app.core

/** Who keeps what [PositionFinder] found: the position is stored in [preferences]. */
interface PositionListener {
    val preferences: PreferenceStore
}
