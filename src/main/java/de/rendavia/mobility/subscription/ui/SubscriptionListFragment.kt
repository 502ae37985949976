/*
 * Shows the subscription list in a Compose view and connects it to navigation. The view model is
 * scoped to the subscription navigation graph, so every destination in that graph shares one
 * instance while the graph is on the back stack. onAttach must inject viewModelFactoryFactory
 * before onCreate first reads the lazy viewModel. Flows from the view model feed SubscriptionList,
 * and a tap on an active card opens the detail destination.
 */
package de.rendavia.mobility.subscription.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.EosUiCompatTheme
import app.core.SubscriptionComponent
import app.core.ViewModelFactories as SubscriptionViewModelFactory
import app.core.collectErrorsInFragment
import app.core.componentProvider

class SubscriptionListFragment : Fragment() {

    /**
     * Set by injectSubscriptionView in onAttach; reading viewModel earlier throws
     * UninitializedPropertyAccessException from the factory lambda.
     */
    lateinit var viewModelFactoryFactory: SubscriptionViewModelFactory.Factory

    /**
     * Built on first access from the graph's back stack entry, which exists only while this
     * fragment is inside that graph.
     */
    private val viewModel: SubscriptionViewModel by navGraphViewModels(R.id.eos_mob_subscription__nav_subscription_graph) {
        viewModelFactoryFactory.create(
            findNavController().getBackStackEntry(R.id.eos_mob_subscription__nav_subscription_graph),
            null,
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the field is set before any later lifecycle
        // step can reach viewModel.
        componentProvider().getComponent(context, SubscriptionComponent::class.java).injectSubscriptionView(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectErrorsInFragment({ viewModel.uiState }) {
            // popBackStack returns false when the nav controller has nothing to pop. The
            // activity's fragment manager is then popped instead, so this handler leaves the
            // screen either way.
            if (!findNavController().popBackStack()) {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Both lists start empty until their flows emit. isLoading needs no initial value
                // because collectAsState without one reads the StateFlow's current value.
                val activeSubscriptions by viewModel.cardItemsFlow.collectAsState(emptyList())
                val pastSubscriptions by viewModel.detailItemsFlow.collectAsState(emptyList())
                val isLoading by viewModel.isLoading.collectAsState()

                EosUiCompatTheme {
                    SubscriptionList(
                        activeSubscriptions = activeSubscriptions,
                        pastSubscriptions = pastSubscriptions,
                        onSubscriptionClicked = { subscriptionId ->
                            // Navigate to subscription details
                            val navOptions = NavOptions.Builder()
                                .setEnterAnim(R.anim.nav_default_enter_anim)
                                .setExitAnim(R.anim.nav_default_exit_anim)
                                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                                .build()
                            findNavController().navigate(
                                R.id.eos_mob_subscription__nav_action_fragment_subscription_list_to_fragment_subscription_detail,
                                Bundle().apply {
                                    // Stores the id under the view model's key constant, and the
                                    // NavOptions above give both the push and the pop the default
                                    // animations.
                                    putLong(SubscriptionViewModel.SUBSCRIPTION_ID_EXTRA, subscriptionId)
                                },
                                navOptions,
                            )
                        },
                        isLoading = isLoading,
                    )
                }
            }
        }
    }
}
