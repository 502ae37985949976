/*
 * Hosts the subscription screens by building their navigation graph in code instead of from XML,
 * passing the fragment's own arguments to the start destination. It keeps the activity's action
 * bar title equal to the current destination's label.
 */
package de.rendavia.mticket.fragment.subscription

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.NavHostFragment
import de.rendavia.mobility.subscription.ui.SubscriptionNavGraph
import de.rendavia.mticket.TickeosActivity
import de.tickeos.mobile.android.R

class MobilitySubscriptionFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before setGraph so the first destination reached by setGraph also updates the
        // title.
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(destination.label)
        }

        val builder = NavGraphBuilder(navController.navigatorProvider, 0, R.id.eos_mob_subscription__nav_subscription_graph)
        SubscriptionNavGraph(requireContext()).addSubscriptionGraph(builder)
        val graph = builder.build()

        // The graph is only set in onCreate, so the listener above is already in place when
        // navigation starts.
        navController.setGraph(graph, arguments)
    }

    override fun onStart() {
        super.onStart()
        (activity as? AppCompatActivity)?.supportActionBar?.title = navController.currentDestination?.label
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? TickeosActivity)?.navigationController?.hide()
    }
}
