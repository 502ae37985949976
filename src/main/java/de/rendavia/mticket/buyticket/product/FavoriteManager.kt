/*
 * Returns AlertDialog.Builders without showing them, so the caller decides when to call show().
 * Both naming dialogs share one builder that pre-fills an EditText. On OK it turns the typed name,
 * the product identifier, the ticket action and the summary serialised by Gson into a
 * BaseFavorite, which the repository wrapper inserts. The insert result is handed unchanged to the
 * FavoriteSavedCallback. Instances are made per Context through Factory.
 */
package de.rendavia.mticket.buyticket.product

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapper
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.dialog.CustomInfoDialog
import de.rendavia.mticket.model.SummaryResult
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.ticket.action.TicketAction
import de.tickeos.mobile.android.R

/**
 * The favourite dialogs of the product screen: naming and saving the configured product as a
 * favourite, and the answers to saving it.
 */
class FavoriteManager(
    private val context: Context,
    private val favoriteRepositoryWrapper: FavoriteRepositoryWrapper,
) {

    /**
     * Lets the injector supply the repository wrapper while each screen passes its own Context;
     * FavoriteManager_Factory_Impl implements it.
     */
    fun interface Factory {
        fun create(context: Context): FavoriteManager
    }

    /**
     * A null name becomes an empty string in the message, not the text "null".
     */
    fun showFavoriteSavedSuccessfulDialog(favoriteName: String?): AlertDialog.Builder =
        CustomInfoDialog.build(context, context.getString(R.string.eos_ms_favorite_saved, favoriteName.orEmpty()))

    fun showFavoriteSaveErrorDialog(): AlertDialog.Builder =
        CustomErrorDialog.build(context, R.string.eos_ms_favorite_save_error)

    /** Asks for the favourite's name (the product's name first); saving reports to the callback. */
    fun showAddFavoriteDialog(
        callback: FavoriteSavedCallback,
        name: String?,
        ticketAction: TicketAction,
        productIdentifier: ProductIdentifier,
        summary: SummaryResult?,
    ): AlertDialog.Builder = buildNameDialog(callback, name, ticketAction, productIdentifier, summary)
        .setTitle(R.string.eos_ms_favorite_add_title)

    /** The same, after a favourite of that name turned out to exist already. */
    fun showFavoriteNameExistsDialog(
        callback: FavoriteSavedCallback,
        name: String?,
        ticketAction: TicketAction,
        productIdentifier: ProductIdentifier,
        summary: SummaryResult?,
    ): AlertDialog.Builder = buildNameDialog(callback, name, ticketAction, productIdentifier, summary)
        .setTitle(R.string.eos_ms_favorite_name_exists)

    /**
     * Cancel has no listener, so it only closes the dialog and nothing is saved.
     */
    private fun buildNameDialog(
        callback: FavoriteSavedCallback,
        name: String?,
        ticketAction: TicketAction,
        productIdentifier: ProductIdentifier,
        summary: SummaryResult?,
    ): AlertDialog.Builder {
        // A null name leaves the field empty, so the user starts from a blank field.
        val input = EditText(context).apply { setText(name) }
        return AlertDialog.Builder(context)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val favorite = BaseFavorite().apply {
                    // Read when OK is pressed, so the saved name is whatever the field holds then,
                    // even if empty or unchanged.
                    favoriteName = input.text.toString()
                    this.productIdentifier = productIdentifier
                    // A null summary stays null; without the let, Gson would store the JSON text
                    // "null".
                    favoriteJsonFieldSummary = summary?.let { GsonUtils.getGson().toJson(it) }
                    this.ticketAction = ticketAction
                }
                // The lambda forwards the wrapper's result unchanged, including null, to the
                // callback.
                favoriteRepositoryWrapper.insertFavorite(favorite) { result -> callback.onFavoriteSaved(result) }
            }
    }
}
