/*
 * Room entity for the favorite table. Each row holds a named favorite with its product identifier,
 * an optional product reference and path, a field summary, and an optional next action with its
 * type.
 */
package de.rendavia.mticket.buyticket.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key is generated on insert, so new rows are passed with id 0.
 */
@Entity(tableName = "favorite")
data class BaseFavoriteEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "name")
    val favoriteName: String,
    @ColumnInfo(name = "product_identifier")
    val productIdentifier: String,
    @ColumnInfo(name = "product_ref")
    val productRef: String?,
    @ColumnInfo(name = "product_path")
    val productPath: String?,
    @ColumnInfo(name = "favorite_field_summary")
    val favoriteFieldSummary: String?,
    @ColumnInfo(name = "next_action_type")
    val nextActionType: String?,
    @ColumnInfo(name = "next_action")
    val nextAction: String?
)
