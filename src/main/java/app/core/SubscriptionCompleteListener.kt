package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Once the subscription is complete the boarding screen closes. */
class SubscriptionCompleteListener(private val fragment: AboBoardingFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentNavigation.of(fragment).goBack()
    }
}
