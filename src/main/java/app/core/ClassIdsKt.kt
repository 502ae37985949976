/*
 * Builds class ids for classes in the built-in packages from plain names, and inverts maps.
 */
package app.core

private val javaLangAnnotationPackage: FqName = FqName("java.lang").child(LocalizedText.identifier("annotation"))

public fun childOfBuiltin(
  relativeName: LocalizedText,
): ClassId {
  // Example: relativeName "Foo" and a prefix short name "Bar" give "FooBar" in the prefix's
  // package.
  val prefixClassId = BuiltInPackages.prefixClassId
  val className: LocalizedText =
    LocalizedText.identifier(relativeName.asString() + prefixClassId.shortClassName.asString())
  return ClassId(prefixClassId.packageFqName, className)
}

public fun javaLangId(className: String): ClassId {
   // The id is built and returned.
   return ClassId(BuiltInPackages.javaLangPackage, LocalizedText.identifier(className))
}

public fun javaUtilId(className: String) = ClassId(BuiltInPackages.javaUtilPackage, LocalizedText.identifier(className))

public fun secondaryPackageId(className: String) =
  ClassId(BuiltInPackages.secondaryPackage, LocalizedText.identifier(className))

/**
 * When values repeat, the last entry with that value wins, because associate keeps the later pair.
 */
public fun Map<*, *>.invertMap(): Map<*, *> = entries.associate { it.value to it.key }

public fun kotlinPackageId(
  className: String,
): ClassId {
  return ClassId(BuiltInPackages.kotlinPackage, LocalizedText.identifier(className))
}

public fun unsignedClassId(
  signedClassId: ClassId,
): ClassId {
  // Only the short name is kept, so "Int" from any package becomes "UInt" in the Kotlin package.
  return ClassId(BuiltInPackages.kotlinPackage, LocalizedText.identifier("U" + signedClassId.shortClassName.asString()))
}
