package app.core

/** Opens [abo] (its connection, interval or journey) from [fragment]. */
class AddAboRunnable(val fragment: SubscriptionsFragment, val abo: PushAbo) : Runnable {
    override fun run() {
        PushAboActions(abo, null).openPushAbo(fragment.requireActivity(), FragmentNavigation.navigationOf(fragment))
    }
}
