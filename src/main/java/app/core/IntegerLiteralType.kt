package app.core

// Type constructor for integer literal types.
class IntegerLiteralType : TypeConstructor {
    // The simple type built on this constructor
    val builtInsType: SimpleType

    // The supertypes, computed on first access
    val supertypesLazy: Lazy<Collection<KotlinType>>

    // The value of the integer literal
    val value: Long

    // The module this type belongs to
    val module: ModuleDescriptor

    // The types the literal may take
    val possibleTypes: Set<KotlinType>

    constructor(newValue: Long, newModule: ModuleDescriptor, newTypes: Set<KotlinType>) {
        // The built-in type wraps this constructor itself.
        this.builtInsType = TypeFactory.integerLiteralType(Attributes2.empty, this)

        // The block first runs on the first supertypes access, after the constructor has finished,
        // so module and possibleTypes are set by then.
        this.supertypesLazy = lazy {
            val yc = Variance.IN_VARIANCE
            val comparableType: SimpleType = builtIns.builtInClass("Comparable").defaultType

            // Comparable<in this type>
            val supertypes: MutableCollection<KotlinType> = mutableListOf(
                TypeReplacement.replaceArguments(comparableType, listOf(TypeProjection(builtInsType, yc)), null, 2)
            )

            // Define the assignable types for the integer literal type
            val assignableTypes: List<SimpleType> = listOf(
                module.builtIns.primitiveType(BuiltInNames.INT),
                module.builtIns.primitiveType(BuiltInNames.LONG),
                module.builtIns.primitiveType(BuiltInNames.BYTE),
                module.builtIns.primitiveType(BuiltInNames.SHORT)
            )

            // Number is added only if Int, Long, Byte or Short is possible. For example, {Int,
            // Long} gives [Comparable<in T>, Number], while an empty set gives Comparable alone.
            val isSubtypeForSomeOfPrimitives = assignableTypes.any { possibleTypes.contains(it) }

            // Add the "Number" supertype if necessary
            if (isSubtypeForSomeOfPrimitives) {
                supertypes.add(builtIns.builtInClass("Number").defaultType)
            }

            supertypes
        }

        this.value = newValue
        this.module = newModule
        this.possibleTypes = newTypes
    }

    /**
     * Literal types have no classifier declaration.
     */
    override val declarationDescriptor: ClassifierDescriptor?
        get() = null

    override val isExplicit: Boolean
        get() = false

    override val parameters: List<TypeParameterDescriptor>
        get() = emptyList()

    /**
     * Computed once and then cached by the lazy.
     */
    override val supertypes: Collection<KotlinType>
        get() = supertypesLazy.value

    override val builtIns: TypeUtils
        get() = module.builtIns

    override fun toString(): String {
        // Output looks like IntegerLiteralType[a,b], using each possible type's toString.
        val s = "[" + possibleTypes.joinToString(",") { it.toString() } + "]"
        return "IntegerLiteralType" + s
    }
}
