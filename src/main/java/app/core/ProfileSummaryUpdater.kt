/*
 * Reacts to a newly selected profile. When it differs from the owner's active profile, the request
 * parameters are rebuilt and stored in the view model, and the owner's active profile is updated.
 * The profile button's summary is refreshed on every call, whether or not anything changed.
 */
package app.core

import android.text.TextUtils

import de.talnolor.android.R

/**
 * Watches for updates to the active configuration profile and makes changes to the UI accordingly.
 */
internal class ProfileSummaryUpdater(private val owner: ConnectionOptionsFragment) : Function1<Profile?,Unit?> {

        override operator fun invoke(newProfile: Profile?) {
            val profile = newProfile

            // Check if the new profile is different from the active one
            var diff = false
            val current = owner.activeProfile
            // A null active profile counts as changed only when the new profile is non-null; two
            // nulls count as unchanged.
            if (current == null) {
                if (profile != null) diff = true
            } else if (!EventBus.sameProfile(current, profile)) {
                diff = true
            }

            // Update the request parameters, if necessary
            if (diff) {
                val old: ConnectionsOptionsParams = owner.getRequestParams()
                val par: ConnectionsOptionsParams
                if (profile != null) {
                    par = ConnectionsOptionsParams(profile.settings)

                    // The following parameters must be conserved
                    par.categoryResult = old.categoryResult
                    par.resultsFilter = old.resultsFilter
                    par.setRoutingModes(old.routingModes, false)
                    par.maxProducts = old.maxProducts
                    par.setRadiusDistance(old.radiusDistance)
                    // The loop bound comes from old.radiusDistance, so both filterValues arrays
                    // must have at least that many entries.
                    for (j in old.radiusDistance.indices) par.filterValues[j] =
                        old.filterValues[j]
                } else {
                    // Without a profile, only the category, filter, routing modes and product
                    // limit carry over; everything else comes from this constructor alone.
                    par = ConnectionsOptionsParams(old.categoryResult, old.resultsFilter, old.routingModes, old.maxProducts)
                }
                owner.getViewModel().setRequestParams(par)
                owner.activeProfile = profile
            }
            // A profile with an empty name shows the no-name string, and a null profile passes
            // null as the summary.
            owner.profileButton?.setSummaryText(profile?.let { profile1 ->
                if (TextUtils.isEmpty(profile1.name)) owner.getString(
                    R.string.haf_option_active_profile_noname
                ) else profile1.name
            })
        }
    }
