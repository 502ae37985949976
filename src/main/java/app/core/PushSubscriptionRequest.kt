package app.core

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import de.talnolor.utils.UiUtils

/** Saves the abo set up in a [PushSubscriptionFragment]: its view model's values go into the abo, which is subscribed on the server. */
object PushSubscriptionRequest {
    @JvmStatic
    fun execute(context: Context, lifecycleOwner: LifecycleOwner, subscriptionData: PushEditViewModel) {
        val abo = subscriptionData.applyToAbo() ?: return
        PushSubscriptionManager(context, lifecycleOwner).subscribeAbo(abo, object : TextLoadListener {
            override fun onStart() {}
            override fun onText(add: CharSequence?) = UiUtils.showToast(context, add, Toast.LENGTH_LONG)
            override fun onComplete() {}
        })
    }
}
