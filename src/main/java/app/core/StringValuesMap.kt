/*
 * Multi-valued string map whose names are matched case-insensitively, each name holding an ordered
 * list of values. Writes go through getOrCreateValues, which validates a name only when it is
 * first added, and each value is validated before it is stored. Subclasses supply the checks by
 * overriding the two empty validation hooks.
 */
package app.core

import java.util.Collections

open class StringValuesMap(initialCapacity: Int) : StringValuesBuilder {
    override val caseInsensitiveName: Boolean = true

    private val values: MutableMap<String, MutableList<String>> = CaseInsensitiveMap()

    override val entries: Set<Map.Entry<String, List<String>>>
        get() = Collections.unmodifiableSet(values.entries)

    override val names: Set<String>
        get() = values.keys

    override val isEmpty: Boolean
        get() = values.isEmpty()

    override fun getAll(name: String): List<String>? {
        return values[name]
    }

    override fun contains(name: String): Boolean {
        return values.containsKey(name)
    }

    override fun clear() {
        values.clear()
    }

    operator fun set(name: String, value: String)
    {
        validateValue(value)
        val list = getOrCreateValues(name)

        // This drops every earlier value of the name, so the name ends up holding just this one
        // value.
        list.clear()
        list.add(value)
    }

    override fun append(name: String, value: String)
    {
        validateValue(value)
        getOrCreateValues(name).add(value)
    }

    /**
     * The list is created before any value is checked, so an empty iterable still adds the name.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val list = getOrCreateValues(name)
        values.forEach {
            validateValue(it)
            list.add(it)
        }
    }
    fun remove(name: String)
    {
        values.remove(name)
    }

    open fun validateValue(value: String)
    {

    }

    open fun validateName(name: String)
    {

    }

    fun getOrCreateValues(name: String): MutableList<String> {
        val existing = values[name]
        if (existing == null) {
            val created: MutableList<String> = ArrayList()
            validateName(name)
            values[name] = created
            return created
        }

        return existing
    }

    fun getJoinedValue(name: String): String? {
        val v = getAll(name)
        // Returns only the first stored value, or null when the name is absent.
        return if (v != null) CollectionUtils2.firstOrNull(v) else null
    }

    fun appendAllFrom(stringValues: StringValues) {
        stringValues.forEach(this::appendAll)
    }
}
