package app.core

import unnamed.IdFormatter

/** Maps a [DisplayKey] to a string key. */
internal object DisplayKeyMapper : (DisplayKey) -> String {
    /**
     * The key is the formatted module id and the type name, joined by ":".
     */
    override fun invoke(key: DisplayKey): String =
        IdFormatter.join(ModuleKeys.format(key.moduleType.id), ":", key.type.name)
}
