package app.core

/** Opens a region abo from [fragment]; [kind] is the index of the section it belongs to. */
class AddRegionRunnable(val kind: Int, val fragment: SubscriptionsFragment, val abo: PushAbo) : Runnable {
    override fun run() {
        PushAboActions(abo, null).openPushAbo(fragment.requireActivity(), FragmentNavigation.navigationOf(fragment))
    }
}
