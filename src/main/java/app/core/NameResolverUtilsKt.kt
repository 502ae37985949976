/*
 * Extension helpers that turn an index into a ResourceLookup into a ClassId or a LocalizedText.
 */
package app.core

internal fun ResourceLookup.toClassId(index: Int): ClassId {
    return ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))
}

internal fun ResourceLookup.toNameKind(index: Int): LocalizedText {
    return LocalizedText.guessByFirstCharacter(getString(index))
}
