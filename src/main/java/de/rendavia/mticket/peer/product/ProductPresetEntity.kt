/*
 * A Room row in product_presets, keyed by identifier, that holds the cart product as one string
 * column.
 */
package de.rendavia.mticket.peer.product

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_presets")
data class ProductPresetEntity(
    @PrimaryKey @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "cart_product") val cartProduct: String,
)
