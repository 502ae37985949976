/*
 * Turns a reference to a model's backing field into a read-write delegate. A read returns the
 * field's value or, when the field is null, a fixed default; a write stores the value straight
 * into the field. VersionedProperty holds the reference, the default and the version strings, and
 * its companion's three builders decide whether a default is given. PropertyDelegateFactory, its
 * two type aliases and the top-level functions are further entry points. Each of them ends in one
 * of those builders or in the primary constructor, so a change to how values are read or written
 * is made in VersionedProperty alone.
 */
package app.core

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Delegate of a model property to its serialized backing field (`this::_name`). The versions are
 * the HCI extensions that define the field; a missing value reads as the default.
 */
class VersionedProperty<T>(
    private val backing: KMutableProperty0<*>,
    private val default: T? = null,
    vararg val versions: String,
) : ReadWriteProperty<Any?, T> {

    /**
     * Called with just a backing reference, Kotlin picks this constructor over the primary one,
     * since it needs no defaulted parameters; the delegate then has no default and no versions, so
     * a null field reads as null.
     */
    constructor(backing: KMutableProperty0<*>) : this(backing, null)

    /**
     * A null field reads as the default: with default 0, a null field gives 0 and a field holding
     * 3 gives 3; with no default, a null field reads as null. T is erased, so the cast is not
     * checked here, and a value of the wrong type only fails where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = (backing.get() ?: default) as T

    /**
     * The star-projected reference cannot take a value, so it is cast to accept Any?; the value,
     * null included, is written as given. The default is never written, so setting null makes
     * later reads return the default again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        (backing as KMutableProperty0<Any?>).set(value)
    }

    /**
     * The three builders differ only in the default: nullable and required pass none, withDefault
     * passes its argument, and required also bounds T to non-null types.
     */
    companion object {
        /**
         * T comes from the backing's own type, so a nullable field gives a nullable property that
         * reads null while unset.
         */
        fun <T> nullable(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty<T>(backing, null, *versions)
        /**
         * The field may be null while T is not: withDefault(10, this::_x) reads 10 while _x is
         * null and 4 after _x is set to 4.
         */
        fun <T : Any> withDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty(backing, default, *versions)
        /**
         * Gives no default, so a null field still reads as null; only the non-null bound on T sets
         * it apart from nullable.
         */
        fun <T : Any> required(backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty<T>(backing, null, *versions)
    }
}

/** The factory the model classes delegate their versioned properties through. */
object PropertyDelegateFactory {
    /**
     * As an operator, a call such as PropertyDelegateFactory(10, this::_x) reads like a
     * constructor call and builds the same delegate as withDefault.
     */
    operator fun <T : Any> invoke(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    /**
     * Unlike the other default builders, this one takes a single version first and puts the
     * default before the reference.
     */
    fun <T : Any> create(version: String, defaultValue: T, reference: KMutableProperty0<out T?>) = VersionedProperty.withDefault(defaultValue, reference, version)
    fun <T> create(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    /**
     * For a MutablePropertyReference0Impl argument, Kotlin picks this overload over the
     * KMutableProperty0 one because its type is more specific; T must then be given by the caller.
     */
    fun <T> create(backing: MutablePropertyReference0Impl, vararg versions: String) = VersionedProperty<T>(backing, null, *versions)
    fun <T : Any> create(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T> createDelegate(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T : Any> createDelegateWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T : Any> createWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T : Any> createWithInitial(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T> createWithoutDefault(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T : Any> defaulted(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T : Any> delegate(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T> delegate(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T : Any> delegateWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    /**
     * Same as the overload above, but for a MutablePropertyReference0Impl, and it goes straight to
     * the primary constructor with the default.
     */
    fun <T : Any> delegateWithDefault(default: T, backing: MutablePropertyReference0Impl, vararg versions: String) = VersionedProperty(backing, default, *versions)
    fun <T> extensionProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T : Any> extensionPropertyWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    /**
     * The default is fixed at 0, so an unset Int field reads as 0, not null.
     */
    fun intDelegate(backing: KMutableProperty0<out Int?>, vararg versions: String) = VersionedProperty.withDefault(0, backing, *versions)
    fun <T> nullable(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T> nullableDelegate(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T> nullableDelegate(backing: MutablePropertyReference0Impl, vararg versions: String) = VersionedProperty<T>(backing, null, *versions)
    fun <T> optional(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T : Any> required(backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.required(backing, *versions)
    /**
     * No default is given, so an unset String field reads as null.
     */
    fun stringDelegate(backing: KMutableProperty0<out String?>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T> versioned(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T> versionedNullableProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
    fun <T : Any> versionedProperty(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T : Any> versionedWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    fun <T : Any> withDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
    /**
     * The vararg is named source here, so a caller that names the argument must write source, not
     * versions.
     */
    fun <T> withoutDefault(backing: KMutableProperty0<out T>, vararg source: String) = VersionedProperty.nullable(backing, *source)
}

// The hand-written property references (MutablePropertyReference0Impl) of the model give no value
// type; the property's declared type does.

// The same delegates under the other names the model classes use.
typealias VersionedProperties = PropertyDelegateFactory
/**
 * Both aliases name the same object, so a member reached through either one is the member of
 * PropertyDelegateFactory.
 */
typealias HciExtensionDelegates = PropertyDelegateFactory

/**
 * The top-level builders below follow the factory's pattern: those with a leading default build as
 * withDefault, and those without build as nullable, except where noted.
 */
fun <T> versionedProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T> versionedProperty(backing: MutablePropertyReference0Impl, vararg versions: String) = VersionedProperty<T>(backing, null, *versions)
fun <T : Any> versionedProperty(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T : Any> versionedPropertyWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> versionedNullableProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T> versionedDelegate(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
/**
 * Builds the same delegate as withDefault; no listener is called when the value changes.
 */
fun <T : Any> observable(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> nullableObservable(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T> propertyDelegate(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T> mutableSpikeyConstraintedProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> mutableSpikeyConstraintedPropertyWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> providedProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> providedPropertyWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun stringDelegate(backing: KMutableProperty0<out String?>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
/**
 * Has no default parameter but fixes the default at 0, like the factory's intDelegate.
 */
fun intDelegate(backing: KMutableProperty0<out Int?>, vararg versions: String) = VersionedProperty.withDefault(0, backing, *versions)
/**
 * Builds as required: there is no default, so a null field reads as null.
 */
fun <T : Any> hciProperty(backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.required(backing, *versions)
fun <T : Any> hciPropertyWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
/**
 * Every write goes to the field, the first as well as any later one; only a read falls back to the
 * default.
 */
fun <T : Any> assignOnce(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> assignOnceNullable(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> property(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T : Any> propertyWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> nullableProperty(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> ossFail(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> ossFailNullable(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> keyedProperty(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> delegate(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> delegateWithDefault(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
fun <T> backing(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
/**
 * An extension on the backing reference itself, as in this::_x.providerDelegate("v"); T is the
 * reference's exact type, with no out-projection.
 */
fun <T> KMutableProperty0<T>.providerDelegate(vararg versions: String) = VersionedProperty.nullable(this, *versions)
/**
 * A call written as create(...) in package app.core, outside the factory, reaches these functions
 * and not PropertyDelegateFactory.create.
 */
fun <T> create(backing: KMutableProperty0<out T>, vararg versions: String) = VersionedProperty.nullable(backing, *versions)
fun <T : Any> create(default: T, backing: KMutableProperty0<out T?>, vararg versions: String) = VersionedProperty.withDefault(default, backing, *versions)
