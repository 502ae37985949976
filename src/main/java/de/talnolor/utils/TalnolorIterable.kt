package de.talnolor.utils

/**
 * an iterable for a list that is by itself access through getter functions
 */
class TalnolorIterable<T : Any>(val size: () -> Int, val get: (Int) -> T) : Iterable<T> {

	override fun iterator() = object : Iterator<T> {
		var index = 0
		// Reads size on every hasNext, so length changes while iterating apply.
		override fun hasNext() = index < size.invoke()
		override fun next() = get.invoke(index++) ?: throw IndexOutOfBoundsException()
	}

	fun asList() = toList()
}
