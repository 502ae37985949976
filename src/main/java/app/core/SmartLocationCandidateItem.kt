/*
 * Favorite-location view model for a smart location candidate that exposes, as live data, whether
 * the candidate is complete.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.talnolor.data.history.SmartLocationCandidate

internal class SmartLocationCandidateItem @JvmOverloads constructor(
    original: SmartLocationCandidate,
    disablePartial: Boolean = false,
) : FavoriteLocationViewModel(original, disablePartial), LiveDataOwner {

    /**
     * Derived by mapping candidateSource through CompleteFilterLambda, so it changes whenever the
     * source emits.
     */
    override fun observeComplete(): LiveData<Boolean> {
        val origin = candidateSource
        return origin.map(CompleteFilterLambda)
    }
}
