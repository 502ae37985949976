/*
 * Strips nullability; a null list throws a NullPointerException here.
 */
package de.talnolor.map.viewmodel

object NonNullListMapper : (List<*>?) -> List<*> {
    override fun invoke(list: List<*>?): List<*> = list!!
}
