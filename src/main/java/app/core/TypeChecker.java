/*
 * Type equality contract with a nested constructor checker; its DEFAULT is taken once, from
 * NewTypeChecker's companion DEFAULT, when the interface initializes.
 */
package app.core;

public interface TypeChecker {
    interface ConstructorChecker {
        boolean areEqual(TypeConstructor aType,
                TypeConstructor aType2);

    }

    TypeCheckerImpl DEFAULT = createDefault();

    static TypeCheckerImpl createDefault() {
        NewTypeChecker.Companion.getClass();
        return NewTypeChecker.Companion.DEFAULT;
    }

    boolean equalTypes(KotlinType type1,
            KotlinType type2);

}
