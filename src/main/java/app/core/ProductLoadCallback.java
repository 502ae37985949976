/*
 * Callback that waits for a product looked up by identifier. It then passes the stored favorite,
 * the activity and the loaded product together to TickeosLibraryInternal.h.
 */
package app.core;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.buyticket.product.GetProductByIdentifierCallback;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.product.BaseFavorite;
import de.rendavia.mticket.model.product.BaseProduct;

public final class ProductLoadCallback implements GetProductByIdentifierCallback {
    public final BaseFavorite favorite;
    public final TickeosActivity activity;

    /**
     * Only stores the activity and favorite for the later callback; nothing is loaded or called
     * here.
     */
    public ProductLoadCallback(TickeosActivity tickeosActivity, BaseFavorite baseFavorite) {
        this.favorite = baseFavorite;
        this.activity = tickeosActivity;
    }

    @Override
    public final void onProductLoaded(BaseProduct baseProduct) {
        TickeosLibraryInternal.h(this.favorite, this.activity, baseProduct);
    }
}
