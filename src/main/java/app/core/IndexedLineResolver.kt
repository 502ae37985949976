package app.core

/**
 * Returns the style for an index: the entry in [overrides] if there is one, else the entry
 * of [defaults], or [IndexedStyle.DEFAULT] for an index outside of them.
 */
class IndexedLineResolver(
    val overrides: ConfigMap?,
    val defaults: Array<IndexedStyle>,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val index = (p1 as Number).toInt()
        // An override entry wins even beyond [defaults]; a missing override entry falls through to
        // the defaults.
        return overrides?.entries?.get(index) ?: if (index in defaults.indices) {
            defaults[index]
        } else {
            IndexedStyle.DEFAULT
        }
    }
}
