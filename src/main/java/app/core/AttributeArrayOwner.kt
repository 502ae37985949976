package app.core

abstract class AttributeArrayOwner<K, T> : BaseAttributeOwner<K, T>() {
	private var attributes: ArrayMap<T> = EmptyArrayMap as ArrayMap<T>

	public final override fun getAttributes(): ArrayMap<T> {
		return attributes
	}

	/**
	 * Stores [value] under the index registered for [keyQualifiedName].
	 * @param value the attribute to be stored.
	 * @param keyQualifiedName the qualified name of the key whose index is used for the [value].
	 */
	fun setAttribute(value: Attribute, keyQualifiedName: String) {
		// Storage grows from empty to a single-element map, then to an indexed map on a second
		// distinct key. It never shrinks back here.
		val indexedKey = Attributes.indexFor(keyQualifiedName)
		val mapSize = attributes.size
		when (mapSize) {
			0 -> { // empty, hence is the first
				attributes = OneElementArrayMap(value as T, indexedKey)
				return
			}
			1 -> { // new attribute will change to Map impl
				val singleItemList = attributes as OneElementArrayMap<T>
				// Setting the same key again builds a fresh single-element map instead of
				// switching types.
				if (singleItemList.index == indexedKey) { // same attribute to replace
					attributes = OneElementArrayMap(value as T, indexedKey)
					return
				} else { // creating new Map with current Attribute
					attributes = IndexedArrayMap<T>()
					// The existing entry is copied before falling through, so the new value is
					// added beside it.
					attributes[singleItemList.index] = singleItemList.value
				}
			}
		}
		attributes[indexedKey] = value as T
	}
}
