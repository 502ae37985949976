/*
 * Shows a display-text field as a list item with an icon on its left, loaded asynchronously from a
 * library resource. onCreateView builds the icon-label list item, keeps its holder, and starts an
 * async open of the content's icon resource. It then fills in the label, text and info icon
 * through the inherited postprocessLayout. onOpen later decodes the delivered stream into the left
 * icon. onDestroy unregisters the resource listeners sent under this instance before the parent
 * teardown.
 */
package de.rendavia.mticket.view.viewtypes;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.io.InputStream;

public class ViewTypeDisplayIcon extends ViewTypeDisplayText implements TickeosLibraryInternal.ResourceOpenListener {


    /**
     * Kept as a field because onOpen runs later, outside onCreateView, and must reach the same
     * holder.
     */
    EosUiViewHolderListItem mHolder;
    private static final String KEY_ICON_RESOURCE_IDENT = "icon_resource_identifier";

    public ViewTypeDisplayIcon(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {

        // Reads the identifier from getModel(), not from the model parameter.
        String icon_resource_identifier = getModel().getContent().getIconResourceIdentifier();

        mRootView = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);

        mHolder = new EosUiViewHolderListItem(mRootView);

        if (icon_resource_identifier != null) {
            // This instance is passed twice: once as the sender that
            // removeResourceListenersFromSender in onDestroy matches, and once as the listener
            // that receives onOpen.
            TickeosLibraryInternal.asyncOpenResourceByKey(getContext(), this, icon_resource_identifier, this);
        } else {
            // With no icon identifier, the left icon is cleared so the item shows no icon.
            mHolder.setIconLeftDrawable(null);
        }

        postprocessLayout(mHolder, model);
        return mHolder;
    }

    @Override
    public void onDestroy() {
        TickeosLibraryInternal.removeResourceListenersFromSender(this);
        super.onDestroy();
    }

    @Override
    public void onOpen(String resourceIdentifier, @Nullable InputStream is) {

        // A null stream leaves the icon as it is.
        if (is != null) {
            Drawable drawable = Drawable.createFromStream(is, "");
            mHolder.setIconLeftDrawable(drawable);

        }

    }


}
