package de.rendavia.mticket.model.product.category_tree.app_models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A resource named by type and path; both may be absent. */
@Parcelize
data class ResourceIdentifier(val type: String?, val path: String?) : Parcelable
