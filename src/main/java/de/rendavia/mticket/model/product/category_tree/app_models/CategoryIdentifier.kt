package de.rendavia.mticket.model.product.category_tree.app_models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The id and type of a category. */
@Parcelize
data class CategoryIdentifier(val id: String, val type: String) : Parcelable
