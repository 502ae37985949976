/*
 * Builds a MarkerMergeRadius from integer resources each time it is invoked, using the context
 * held by the ContextHolder. Each listed MarkerSize gets its own radius, HIDDEN shares the NORMAL
 * value, and station clusters get a separate radius.
 */
package app.core

import de.talnolor.android.R

class MarkerMergeRadiusProvider(
    private val provider: ContextHolder
) : () -> MarkerMergeRadius {

    override fun invoke(): MarkerMergeRadius {
        // Throws IllegalStateException if the holder has no context, so invoke this only after a
        // context is set.
        val context = checkNotNull(provider.context)
        with(context.getResources()) {
            return MarkerMergeRadius(
                markerMergeRadiusByMarkerSize = mapOf(
                    Pair(
                        MarkerSize.DOT,
                        getInteger(R.integer.haf_map_marker_merge_radius_dot)
                    ),
                    Pair(
                        MarkerSize.SMALL,
                        getInteger(R.integer.haf_map_marker_merge_radius_small)
                    ),
                    Pair(
                        MarkerSize.NORMAL,
                        getInteger(R.integer.haf_map_marker_merge_radius_normal)
                    ),
                    Pair(
                        MarkerSize.HIDDEN,
                        getInteger(R.integer.haf_map_marker_merge_radius_normal)
                    ),
                    Pair(
                        MarkerSize.LARGE,
                        getInteger(R.integer.haf_map_marker_merge_radius_large)
                    ),
                ),
                markerMergeRadiusWithStationCluster = getInteger(R.integer.haf_map_marker_merge_radius_cluster),
            )
        }
    }
}
