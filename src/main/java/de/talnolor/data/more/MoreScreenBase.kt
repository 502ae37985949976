/*
 * A mutable holder whose groupList can be swapped after construction.
 */
package de.talnolor.data.more

data class MoreScreenBase(var groupList: List<MoreScreenGroup>)
