/*
 * Shows one level of a category tree as a RecyclerView list, where each row is either a
 * subcategory or a product. Callers push a level with setCategoryTreeLevel. getItemViewType picks
 * a view holder by node class, and each holder binds its node into an EosUiListItemProduct and
 * sends clicks back to the adapter's onClick. onClick either asks the CategoryLevelUpdateCallback
 * to descend into a non-empty category or reports a product through both callbacks. The reversed
 * flag, set by callers and cleared on every click, chooses which side new rows slide in from.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.FormatUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.model.product.category_tree.app_models.Category;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItemProduct;

import java.util.List;

import unnamed.IdFormatter;

/**
 * RecyclerView Adapter for product or categories
 */
public class ProductListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickCallback {

    /**
     * When true, rows slide in from the left, otherwise from the right; onClick resets it to
     * false.
     */
    private boolean reversed = false;
    private static final int PRODUCT_VIEW_TYPE = 0;
    private static final int CATEGORY_VIEW_TYPE = 1;

    // current category tree level to display
    private List<TreeNode> categoryTreeLevel;
    private final ProductClickCallback mProductClickCallback;
    private final CategoryLevelUpdateCallback mCategoryLevelUpdateCallback;

    public ProductListRecyclerViewAdapter(@NonNull final ProductClickCallback productClickCallback,
                                          @NonNull final CategoryLevelUpdateCallback categoryLevelUpdateCallback) {
        mProductClickCallback = productClickCallback;
        mCategoryLevelUpdateCallback = categoryLevelUpdateCallback;
    }

    /**
     * Runs on every bind, so rows animate again whenever they are rebound, including when scrolled
     * back into view.
     */
    private void setAnimation(View viewToAnimate) {
        Animation animation;
        if (reversed) {
            animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.eos_ms_list_element_slide_in_left);
        } else {
            animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.eos_ms_list_element_slide_in_right);
        }
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        if (categoryTreeLevel != null) {
            return categoryTreeLevel.size();
        } else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Assumes categoryTreeLevel is set, which holds whenever getItemCount is above zero.
        TreeNode node = categoryTreeLevel.get(position);
        if (node instanceof CategoryTreeNode) {
            return CATEGORY_VIEW_TYPE;
        } else if (node instanceof ProductTreeNode) {
            return PRODUCT_VIEW_TYPE;
        }
        // Any other TreeNode subclass gets -1, which onCreateViewHolder turns into an empty
        // placeholder row.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = categoryTreeLevel.get(position);
        if (holder instanceof ProductListViewHolderInterface) {
            ((ProductListViewHolderInterface) holder).bind(this, node);
        }
        setAnimation(holder.itemView);
        // Hides the divider under the last row only; the else branch shows it again because
        // holders are recycled and a former last row may now sit mid-list. With 3 items, position
        // 2 hides its divider while positions 0 and 1 show theirs.
        if (getItemCount() - 1 == position && holder.itemView.findViewById(R.id.tickeos_divider) != null) {
            holder.itemView.findViewById(R.id.tickeos_divider).setVisibility(View.INVISIBLE);
        } else if (holder.itemView.findViewById(R.id.tickeos_divider) != null) {
            holder.itemView.findViewById(R.id.tickeos_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(TreeNode node) {
        // Every click resets the animation to slide in from the right before any level change.
        reversed = false;
        if (node instanceof CategoryTreeNode) {
            CategoryTreeNode newNode = (CategoryTreeNode) node;
            // A category with no items falls through, and since it is not a ProductTreeNode the
            // click then does nothing.
            if (!newNode.getItems().isEmpty()) {
                mCategoryLevelUpdateCallback.updateCategoryLevel(newNode.getCategory(), false);
                return;
            }
        }
        if (node instanceof ProductTreeNode) {
            // The level callback gets a null category and true before the product is reported, so
            // its update runs ahead of the product callback.
            mCategoryLevelUpdateCallback.updateCategoryLevel(null, true);
            mProductClickCallback.onProductClicked((ProductTreeNode) node);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Product and category rows use the same full-width, wrap-height EosUiListItemProduct
        // widget; only the holder that binds them differs.
        switch (viewType) {
            case PRODUCT_VIEW_TYPE: {
                EosUiListItemProduct container = new EosUiListItemProduct(parent.getContext());
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ProductViewHolder(container);
            }
            case CATEGORY_VIEW_TYPE: {
                EosUiListItemProduct container = new EosUiListItemProduct(parent.getContext());
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new CategoryViewHolder(container);
            }
            default: {
                // unknown view type: empty layout
                View item = inflater.inflate(R.layout.eos_ms_empty_layout, parent, false);
                return new OtherViewHolder(item);
            }
        }
    }

    /**
     * Replaces the whole level and rebinds every row, which also replays the slide-in animation on
     * each visible row.
     */
    public void setCategoryTreeLevel(@NonNull List<TreeNode> treeLevel) {
        this.categoryTreeLevel = treeLevel;
        notifyDataSetChanged();
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public interface ProductListViewHolderInterface {
        void bind(final ItemClickCallback itemClickCallback, final TreeNode node);
    }

    public static class OtherViewHolder extends RecyclerView.ViewHolder implements ProductListViewHolderInterface {

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(final ItemClickCallback itemClickCallback, final TreeNode node) {
            // do nothing
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements ProductListViewHolderInterface {
        EosUiListItemProduct eosUiListItem;

        public CategoryViewHolder(@NonNull EosUiListItemProduct itemView) {
            super(itemView);
            this.eosUiListItem = itemView;
        }

        public void bind(final ItemClickCallback itemClickCallback, TreeNode node) {
            // The cast relies on getItemViewType sending only CategoryTreeNode items to this
            // holder.
            CategoryTreeNode categoryNode = (CategoryTreeNode) node;
            Category category = categoryNode.getCategory();
            eosUiListItem.setHeadlineText(category.getName());
            if (category.getDescription() != null && !category.getDescription().isEmpty()) {
                eosUiListItem.setSubtitleText(category.getDescription());
            } else {
                // Clearing the subtitle keeps a recycled holder from showing the previous
                // category's description.
                eosUiListItem.setSubtitleText("");
            }
            eosUiListItem.setOnClickListener(v -> itemClickCallback.onClick(node));
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder implements ProductListViewHolderInterface {
        EosUiListItemProduct eosUiListItem;

        public ProductViewHolder(@NonNull EosUiListItemProduct itemView) {
            super(itemView);
            this.eosUiListItem = itemView;
        }

        @Override
        public void bind(final ItemClickCallback itemClickCallback, TreeNode node) {
            String title = "";
            String subTitle = "";
            ProductTreeNode productNode = (ProductTreeNode) node;
            // Reset first so a recycled holder does not keep a previous product's price badge when
            // this product shows none.
            eosUiListItem.setBadgeText1(new SpannableStringBuilder(""));
            if (productNode.getBaseProduct() != null) {
                BaseProduct baseProduct = productNode.getBaseProduct();
                title = baseProduct.getTicketName();
                subTitle = baseProduct.getTicketDescription();
                // The starting-price badge appears only when the active backend enables the
                // feature and both price and currency are present.
                if (BackendManager.getActiveBackend().hasFeatureProductListStartingPrice()) {
                    if (baseProduct.getStartingPrice() != null && baseProduct.getCurrency() != null) {
                        String formattedPrice = FormatUtils.formatPrice(baseProduct.getStartingPrice(), baseProduct.getCurrency());
                        String startingFormattedPrice = eosUiListItem.getContext().getString(R.string.eos_ms_tickeos_product_price_starting);
                        SpannableStringBuilder style = new SpannableStringBuilder(IdFormatter.concat(startingFormattedPrice, " ", formattedPrice));
                        // The bold span covers only the price, assuming the text is label, one
                        // space, then price: with a 3-character label and a 6-character price it
                        // runs from 4 to 10.
                        style.setSpan(new StyleSpan(Typeface.BOLD), startingFormattedPrice.length() + 1, startingFormattedPrice.length() + formattedPrice.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        eosUiListItem.setBadgeText1(style);
                    }
                }
            } else {
                // With no base product, title and subtitle stay empty strings, yet the row still
                // gets a click listener below.
                LogCat.e("ProductListRecyclerViewAdapter.ProductViewHolder", "There ain't no content without a matching product identifier. Compare product_identifier of categories part in ProductResponse and identifier of products part in ProductResponse.");
            }
            eosUiListItem.setHeadlineText(title);
            eosUiListItem.setSubtitleText(subTitle);
            eosUiListItem.setOnClickListener(v -> itemClickCallback.onClick(node));
        }
    }

}
