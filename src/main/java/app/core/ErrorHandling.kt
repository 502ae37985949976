/*
 * Connects error effects to an ErrorFlowHandler for an activity or a fragment. Each entry point
 * takes the sorted handlers from ComponentRegistry and builds the handler. It then registers a
 * fragment result listener under the handler's request key and only after that starts collection.
 */
package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.rendavia.mobility.core.ui.ErrorFlowCollectorStart
import kotlinx.coroutines.launch

public fun FragmentActivity.collectErrors(
  flow: MutableUiState,
  navController: () -> de.rendavia.kmp.navigation.NavController,
  requestKey: String,
  onErrorHandled: (Bundle?) -> Unit,
) {
  val flowAdapter = ErrorFlowAdapter(flow)
  val handlers = ComponentRegistry.forActivity(this).getComponent<LazySortedHandlers>(this)
  val handler = ErrorFlowHandler(
    scope = flowAdapter,
    fragmentManager = supportFragmentManager,
    navController = navController,
    requestKey = requestKey,
    onErrorHandled = onErrorHandled,
    handlers = handlers,
  )
  // Results posted under the request key reach handler.callback once this activity is at least
  // started.
  supportFragmentManager.setFragmentResultListener(handler.requestKey, this, FragmentResultAdapter(handler.callback))
  // The coroutine runs in the activity's lifecycleScope, so collection is cancelled when the
  // activity is destroyed.
  lifecycleScope.launch { ErrorFlowLifecycleStarter(this@collectErrors, handler).start() }
}

public fun Fragment.collectErrorsInFragment(
  flow: Function0<ErrorEffect?>,
  requestKey: String = "de.rendavia.mobility.core.ui.ERROR_HANDLING",
  onErrorHandled: (Bundle?) -> Unit = {},
) {
  val handlers = ComponentRegistry.forFragment(this).getComponent<LazySortedHandlers>(requireContext())
  val navController = FragmentNavController(this)
  val handler = ErrorFlowHandler(
    scope = flow,
    fragmentManager = childFragmentManager,
    navController = navController,
    requestKey = requestKey,
    onErrorHandled = onErrorHandled,
    handlers = handlers,
  )
  childFragmentManager.setFragmentResultListener(handler.requestKey, this, FragmentResultAdapter(handler.callback))
  lifecycle.addObserver(ErrorFlowCollectorStart(handler, this))
  // Observing viewLifecycleOwnerLiveData tells the handler about each new view lifecycle of the
  // fragment, not only the first.
  viewLifecycleOwnerLiveData.observe(this, ViewLifecycleOwnerCallback(handler))
}
