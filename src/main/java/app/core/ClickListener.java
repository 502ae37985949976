/*
 * Click listener that sends a click to one of two static handlers, chosen by the kind code, and
 * passes on the stored target, the data and the clicked view. Kind 0 goes to the loyalty campaign
 * details handler; every other value goes to the product list item handler.
 */
package app.core;

import android.view.View;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsFragment;

import de.rendavia.mticket.buyticket.productlist.ItemClickCallback;
import de.rendavia.mticket.buyticket.productlist.ProductListRecyclerViewAdapter;
import de.rendavia.mticket.model.product.category_tree.TreeNode;

public final class ClickListener implements View.OnClickListener {
        public final int kind;
        public final Object target;
        public final Object data;

        public ClickListener(int kind, Object target, Object data) {
            this.kind = kind;
            this.target = target;
            this.data = data;
        }

        @Override
        public final void onClick(View view) {
            Object target = this.target;
            Object data = this.data;
            // The casts depend on kind. For 0, target must be a LoyaltyCampaignInfo and data the
            // fragment; otherwise they must be a callback and a TreeNode. A mismatch throws
            // ClassCastException on click.
            switch (kind) {
                case 0:
                    LoyaltyCampaignDetailsFragment.handleCampaignClick(
                            (LoyaltyCampaignInfo) target,
                            (LoyaltyCampaignDetailsFragment) data, view);
                    return;
                default:
                    ProductListRecyclerViewAdapter.ProductViewHolder.handleItemClick((ItemClickCallback) target, (TreeNode) data, view);
                    return;
            }
        }
    }
