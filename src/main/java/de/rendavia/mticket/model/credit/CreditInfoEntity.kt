/*
 * Maps one row of the Room table "credit" to an immutable record, holding an optional product
 * identifier plus name, description and credit text.
 */
package de.rendavia.mticket.model.credit

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "credit")
data class CreditInfoEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "product_identifier")
    val productIdentifier: String?,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "credit_text")
    val creditText: String,
)
