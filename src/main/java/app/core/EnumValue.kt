/*
 * Wraps one enum entry, given as the enum's class id plus the entry name, and resolves it against
 * a module to the enum class's type, or to an error type naming both parts.
 */
package app.core

class EnumValue(val enumClassId: ClassId, val enumEntryName: LocalizedText) :
        ValueWrapper<Pair<ClassId, LocalizedText>>(Pair(enumClassId, enumEntryName)) {
    override fun createType(module: ModuleDescriptor): KotlinType {
        val enumClass = findClass(module, enumClassId)
        // Only a class of kind ENUM_CLASS counts, so a found class of another kind also ends in
        // the error type.
        val type = enumClass?.takeIf { DescriptorKinds.isKind(it, ClassKind.ENUM_CLASS) }?.defaultType()

        return type
                ?: ErrorTypes.createErrorType(ErrorMessage.ERROR_ENUM_TYPE, enumClassId.toString(), enumEntryName.text)
    }

    override fun toString(): String {
        return "${enumClassId.i()}.$enumEntryName"
    }

}
