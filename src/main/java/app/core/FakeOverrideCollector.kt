/*
 * Adds each fake override to the caller's list after passing it to
 * OverridingUtils.resolveVisibility; on a conflict, stores the super member in the current
 * member's user data when it supports that.
 */
package app.core

class FakeOverrideCollector(private val collected: ArrayList<in CallableMemberDescriptor>) :
  OverridingUtilStrategy() {
    override fun resolveConflict(
        fromSuper: CallableMemberDescriptor,
        fromCurrent: CallableMemberDescriptor,
      ) {
        if (fromCurrent is MemberWithUserData) {
            fromCurrent.putUserData(
              SuperMemberKey,
              fromSuper,
            )
        }
    }

    override fun collectFakeOverride(fakeOverride: CallableMemberDescriptor) {
        OverridingUtils.resolveVisibility(fakeOverride, null)
        collected.add(fakeOverride)
    }
}
