package app.core

import androidx.room.TypeConverter
import de.talnolor.shortcuts.ShortcutType

/** Missing class, written from the database that names it: stores a [ShortcutType] by its name. */
object ShortcutConverters {
    @JvmStatic
    @TypeConverter
    fun fromType(type: ShortcutType): String = type.name

    @JvmStatic
    @TypeConverter
    fun toType(name: String): ShortcutType = ShortcutType.valueOf(name)
}
