/*
 * Resolves a ClassId to a classifier in a module by picking a package view and then walking the
 * nested name segment by segment. findClass keeps only class results, and findClassOrNotFound
 * falls back to NotFoundClasses when the lookup fails.
 */
package app.core

fun ModuleDescriptor.findClass(classId: ClassId): ClassDescriptor? {
    return findClassifier(classId) as? ClassDescriptor
}

fun ModuleDescriptor.findClassifier(classId: ClassId): ClassifierDescriptor? {
    fun ModuleDescriptor.findClassifier(classId: ClassId): ClassifierDescriptor? {
        val resolver = getCapability(ModuleCapabilityKeys.RESOLUTION_ANCHOR_PROVIDER_CAPABILITY)?.a()
        // If the capability gives a resolver but its package lacks the class, the elvis still
        // falls back to this module's own package.
        return resolver?.let { resolver -> resolver.getPackage(classId.packageFqName).findClassifierAcrossModuleDependencies(classId) }
            ?: getPackage(classId.packageFqName).findClassifierAcrossModuleDependencies(classId)
    }
    return findClassifier(classId)
}

private fun PackageViewDescriptor.findClassifierAcrossModuleDependencies(
    classId: ClassId
): ClassifierDescriptor? {
    val segments = classId.relativeClassName.pathSegments()
    var current: ClassifierDescriptor? =
        memberScope.getContributedClassifier(segments.first(), NoLookupLocation.FROM_DESERIALIZATION)
    if (current == null) return null
    for (segment in segments.drop(1)) {
        // For A.B.C, A comes from the package scope, then B and C from the inner scope of each
        // enclosing class; any missing or non-class step returns null.
        if (current !is ClassDescriptor) return null
        current = current.unsubstitutedInnerClassesScope
            .getContributedClassifier(segment, NoLookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor ?: return null
    }
    return current
}

fun ModuleDescriptor.findClassOrNotFound(classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor {
    // The sequence holds the id and each outer id, so A.B.C yields [0, 0, 0], one zero per nesting
    // level.
    return findClass(classId) ?: notFoundClasses.getClass(
        classId,
        generateSequence(classId, ClassId::getOuterClassId).map { 0 }.toList()
    )
}
