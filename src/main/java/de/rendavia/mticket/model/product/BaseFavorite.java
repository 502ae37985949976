package de.rendavia.mticket.model.product;

import androidx.annotation.Nullable;

import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.ticket.action.TicketAction;

/**
 * A product the user saved as a favourite: its name, the product, a summary of the chosen field
 * values and the ticket action (with its cart product) that buys it again.
 */
public class BaseFavorite {
    private int favoriteId;
    private String favoriteName;
    private ProductIdentifier productIdentifier;
    @Nullable
    private String productRef;
    @Nullable
    private String productPath;
    @Nullable
    private String favoriteJsonFieldSummary;
    @Nullable
    private TicketAction ticketAction;

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    @Nullable
    public String getProductRef() {
        return productRef;
    }

    public void setProductRef(@Nullable String productRef) {
        this.productRef = productRef;
    }

    @Nullable
    public String getProductPath() {
        return productPath;
    }

    public void setProductPath(@Nullable String productPath) {
        this.productPath = productPath;
    }

    @Nullable
    public String getFavoriteJsonFieldSummary() {
        return favoriteJsonFieldSummary;
    }

    public void setFavoriteJsonFieldSummary(@Nullable String favoriteJsonFieldSummary) {
        this.favoriteJsonFieldSummary = favoriteJsonFieldSummary;
    }

    @Nullable
    public TicketAction getTicketAction() {
        return ticketAction;
    }

    public void setTicketAction(@Nullable TicketAction ticketAction) {
        this.ticketAction = ticketAction;
    }

    /** The cart product the favourite buys: the one of its ticket action, or an empty one for its product. */
    public CartProduct getCartProduct() {
        if (ticketAction != null && ticketAction.getCartProduct() != null) {
            return ticketAction.getCartProduct();
        }
        CartProduct cartProduct = new CartProduct();
        cartProduct.setProductIdentifier(productIdentifier);
        return cartProduct;
    }
}
