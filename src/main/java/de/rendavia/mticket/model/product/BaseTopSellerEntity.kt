/*
 * Room entity for one row of the "top_seller" table; only description may be null, and weight and
 * the next-action values are stored as plain text.
 */
package de.rendavia.mticket.model.product

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room assigns a new id when an entity with id 0 is inserted.
 */
@Entity(tableName = "top_seller")
data class BaseTopSellerEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "product_identifier") val productIdentifier: String,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "parameter") val parameter: String,
    @ColumnInfo(name = "parameter_hash") val parameterHash: String,
    @ColumnInfo(name = "weight") val weight: String,
    @ColumnInfo(name = "next_action_type") val nextActionType: String,
    @ColumnInfo(name = "next_action") val nextAction: String
)
