/*
 * Turns the stored category-tree JSON string into a flow of TreeNode models by mapping each string
 * that the preference flow emits. Decoding runs on the default dispatcher. A null or empty string
 * gives an empty list. JSON that cannot be decoded clears the stored tree, sync timestamp and
 * product hash, then schedules a manifest sync, so bad data is dropped instead of failing the
 * flow.
 */
package de.rendavia.mticket.buyticket.category

import android.content.SharedPreferences

import de.rendavia.mobileservice.product.dto.TreeNodeDto
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.services.sync.manifest.ManifestSyncScheduler
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.utils.CoDispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import javax.inject.Inject

class CategoryRepositoryImpl @Inject constructor(
        sharedPrefsWrapper: SharedPrefsWrapper,
        coDispatchers: CoDispatchers,
        json: Json,
        sharedPreferences: SharedPreferences,
        manifestSyncScheduler: ManifestSyncScheduler,
) : CategoryRepository {

    /**
     * The "" default makes a missing preference follow the same empty-list path as a null or empty
     * value.
     */
    override val categoryList: Flow<List<TreeNode>> =
        sharedPrefsWrapper.stringPreferenceAsFlow(MobileShopPrefKey.CATEGORIES_TREE, "")
                .map { categoryListString ->
                    if (categoryListString.isNullOrEmpty()) emptyList()
                    else {
                        try {
                            // Decodes into a list of DTO roots, then converts each root
                            // recursively with toModel.
                            json.decodeFromString<List<TreeNodeDto>>(categoryListString)
                                    .map { it.toModel() }
                        } catch (e: SerializationException) {
                            // Only SerializationException is caught here, so any other exception
                            // still reaches the flow's collector.
                            LogCat.stackTrace("CategoryRepositoryImpl", "invalid category tree; clearing category data", e)
                            // The three keys are removed in one editor batch, so the sync
                            // timestamp is cleared together with the tree and hash.
                            sharedPreferences.edit()
                                    .remove(MobileShopPrefKey.LAST_MANIFEST_SYNC.getKey())
                                    .remove(MobileShopPrefKey.CATEGORIES_TREE.getKey())
                                    .remove(MobileShopPrefKey.PRODUCT_HASH.getKey())
                                    .apply()
                            manifestSyncScheduler.scheduleWork(false)
                            // An empty list is emitted for the bad value, so collectors keep
                            // receiving later emissions.
                            emptyList<TreeNode>()
                        }
                    }
                }
            .flowOn(coDispatchers.default)
}
