/*
 * Displays one subscription's details in Compose and lets the user cancel it after a confirmation
 * dialog. The view model is shared across the subscription navigation graph and built through an
 * injected factory, so injection in onAttach must run before viewModel is first read.
 * onViewCreated writes the selected id from the arguments and resets uiState, and the composition
 * renders whatever detail item and loading flag the view model exposes. While the view is started,
 * values from refreshSignal go to CancelErrorCollector, and each one opens an error dialog.
 */
package de.rendavia.mobility.subscription.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.ViewModelFactories as AssistedViewModelFactory
import app.core.EosUiTheme
import app.core.UiResult
import app.core.SubscriptionComponent
import app.core.SubscriptionDetailScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core.collectErrorsInFragment
import app.core.componentProvider
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Fragment for showing the details of a subscription.
 */
class SubscriptionDetailFragment : Fragment() {

    /**
     * This is created lazily on first access, and the factory receives the graph's back stack
     * entry, so fragments in that graph share one instance.
     */
    val viewModel: SubscriptionViewModel by navGraphViewModels(R.id.eos_mob_subscription__nav_subscription_graph) {
        viewModelFactoryFactory.create(
            findNavController().getBackStackEntry(R.id.eos_mob_subscription__nav_subscription_graph),
            null
        )
    }

    @set:Inject
    lateinit var viewModelFactoryFactory: AssistedViewModelFactory.Factory

    override fun onAttach(context: Context) {
        // Fills viewModelFactoryFactory, because reading viewModel before this would hit an
        // uninitialized lateinit property.
        componentProvider().getComponent(context, SubscriptionComponent::class.java).injectSubscriptionView(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is not read at this call, only when the passed lambda is invoked.
        collectErrorsInFragment({ viewModel.uiState })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView (
        context = requireContext()
    ).apply {
        setContent {
            /* Collect the state flows outside of the EosUiTheme */
            val item = viewModel.subscriptionDetailItem.collectAsState(null)
            val isCancelActionLoading = viewModel.isCancelActionLoading.collectAsState()

            EosUiTheme {

                item.value?.let { item ->
                    SubscriptionDetailScreen(
                        item,
                        { subscriptionId ->
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(getText(R.string.eos_mob_subscription__detail_cancel_title))
                                .setMessage(getText(R.string.eos_mob_subscription__detail_cancel_description))
                                .setPositiveButton(getText(R.string.eos_mob_subscription__detail_cancel_button_cancel)) { _, _ ->
                                    viewModel.cancelAction(subscriptionId)
                                }
                                .setNeutralButton(getText(R.string.eos_mob_subscription__detail_cancel_button_dismiss), null)
                                .show()
                        },
                        isCancelActionLoading.value,
                    )
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // A missing argument bundle yields null, and a bundle without the key yields 0 from
            // getLong.
            selectedSubscriptionId.value = arguments?.getLong(SubscriptionViewModel.SUBSCRIPTION_ID_EXTRA)
            uiState.value = UiResult.EMPTY
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts with a fresh collect
            // on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshSignal.collect(
                    CancelErrorCollector(this@SubscriptionDetailFragment)
                )
            }
        }
    }
}
