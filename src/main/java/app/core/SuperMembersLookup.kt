/*
 * Function object that asks a class info for members matching target, tagged as a super-members
 * lookup.
 */
package app.core

class SuperMembersLookup(
    private val target: LocalizedText,
) : Function1<KotlinClassInfo, Any?> {
    override fun invoke(it: KotlinClassInfo): Any? {
        return it.findMembers(target, LookupReason.WHEN_GET_SUPER_MEMBERS)
    }
}
