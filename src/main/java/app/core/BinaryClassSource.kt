/*
 * Presents a compiled class as a source element whose description names it by the full qualified
 * name of its class id.
 */
package app.core

class BinaryClassSource(val binaryClass: BinaryClass, abiStability: AbiStability) : SourceElement {
    override fun getDescription(): String = "Class '${binaryClass.classId().fqName().fullName()}'"

    override fun reportNoSourceFile() {
        ConstantsHolder.NO_SOURCE_FILE
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}: $binaryClass"
    }
}
