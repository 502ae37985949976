package app.core

import java.util.LinkedList

/**
 * Selects the most specific member of each group of members that are overridable in both ways.
 * Members conflicting with a group and members the selected one is not more specific than are kept as well.
 *
 * @param descriptorByHandle A function which transforms an element of the collection to a [HandleDescriptor].
 * @return the selected members, or the collection itself if it has at most one element.
 */
fun <H : Any?> Collection<H>.selectOverridableMembers(descriptorByHandle: OneArgFunction<in H, out HandleDescriptor>): Collection<H> {
    // Zero or one member leaves nothing to select, so the receiver itself is returned.
    if (size <= 1) {
        return this
    }

    val toCheck = LinkedList(this)
    val result = HandleSet<H>()
    while (!toCheck.isEmpty()) {
        val meMember = CollectionUtils2.first(toCheck)
        val ambiguous = HandleSet<H>()
        // Members reported through this callback conflict with the group and are collected as
        // ambiguous.
        val nonOverridable = OverridingHelper.extractOverridableGroup(meMember, toCheck, descriptorByHandle) {
            ambiguous.add(it)
        }

        // A group of one with no conflicts is taken as it is, without a specificity check.
        if (nonOverridable.size == 1 && ambiguous.isEmpty()) {
            result.add(
                    CollectionUtils2.single(
                            nonOverridable))
            continue
        }

        val selectMostSpecificMember = OverridingHelper.selectMostSpecificMember(nonOverridable, descriptorByHandle)
        val mostSpecificDescriptor = descriptorByHandle.invoke(selectMostSpecificMember)
        for (handle in nonOverridable) {
            val descriptor = descriptorByHandle.invoke(handle)
            // Members the selected one is not more specific than are kept as ambiguous alongside
            // it.
            if (!OverridingHelper.isMoreSpecific(mostSpecificDescriptor, descriptor)) {
                ambiguous.add(handle)
            }
        }
        if (!ambiguous.isEmpty()) {
            result.addAll(ambiguous)
        }
        result.add(selectMostSpecificMember)
    }
    return result
}
