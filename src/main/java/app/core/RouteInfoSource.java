/*
 * Declares a classifier element that reports its kind (interface, enum, annotation, sealed),
 * qualified name, supertypes, permitted types, members, constructors, fields, item sources and
 * inner names. It can also be enabled, refreshed or invalidated.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public interface RouteInfoSource extends ClassifierElement, ModifierListOwner, TypeParameterOwner {
    boolean isEnabled();

    void refresh();

    Collection<ClassifierTypeRef> getSupertypes();

    FqName getQualifiedName();

    ArrayList getMembersList();

    Collection<ItemSource> getItemSources();

    boolean isAnnotation();

    OriginKind getOriginKind();

    boolean isInterface();

    void invalidate();

    boolean isEnum();

    Collection<ConstructorElement> getConstructors();

    boolean isSealed();

    Collection<LocalizedText> getInnerNames();

    Collection<FieldElement> getFields();

    Collection<ClassifierTypeRef> getPermittedTypes();
}
