/*
 * Adds a nested navigation graph to a caller-supplied builder, with a list fragment as the start
 * destination and a detail fragment. Each destination's label is read from string resources
 * through the held context when the graph is built.
 */
package de.rendavia.mobility.subscription.ui

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

class SubscriptionNavGraph(private val context: Context) {

    fun addSubscriptionGraph(contributor: NavGraphBuilder) {
        contributor.navigation(
            startDestination = R.id.eos_mob_subscription__nav_fragment_subscription_list,
            id = R.id.eos_mob_subscription__nav_subscription_graph,
            builder = {
                fragment<SubscriptionListFragment>(id = R.id.eos_mob_subscription__nav_fragment_subscription_list) {
                    this.label = context.getText(R.string.eos_mob_subscription__label_subscription_list)
                    // Only the list destination declares an action, so navigating by this action
                    // id to the detail screen works only from the list screen.
                    action(R.id.eos_mob_subscription__nav_action_fragment_subscription_list_to_fragment_subscription_detail) {
                        destinationId = R.id.eos_mob_subscription__nav_fragment_subscription_detail
                    }
                }
                fragment<SubscriptionDetailFragment>(id = R.id.eos_mob_subscription__nav_fragment_subscription_detail) {
                    this.label = context.getText(R.string.eos_mob_subscription__label_subscription_detail)
                }
            }
        )
    }
}
