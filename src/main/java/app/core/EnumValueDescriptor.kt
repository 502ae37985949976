/*
 * Wraps one enum constant as a named value item that reports the constant's enum class and name.
 */
package app.core

class EnumValueDescriptor(name: LocalizedText?, val value: Enum<*>)
    : AbstractNamedItem(name), ValueItem {

    override val enumClass: ClassId
        get() {
            // A constant with its own body has an anonymous class that is not an enum, so its
            // enclosing enum class is used.
            val clazz = if (value::class.java.isEnum) value::class.java else value::class.java.enclosingClass
            return ClassIdUtils.fromJavaClass(clazz)
        }

    override fun getEntryName(): LocalizedText {
        return LocalizedText.of(value.name)
    }
}
