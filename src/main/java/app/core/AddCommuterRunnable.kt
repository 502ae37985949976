package app.core

/** Opens an interval (commuter) abo from [fragment]; [kind] is the index of the section it belongs to. */
class AddCommuterRunnable(val kind: Int, val fragment: SubscriptionsFragment, val abo: PushAbo) : Runnable {
    override fun run() {
        PushAboActions(abo, null).openPushAbo(fragment.requireActivity(), FragmentNavigation.navigationOf(fragment))
    }
}
