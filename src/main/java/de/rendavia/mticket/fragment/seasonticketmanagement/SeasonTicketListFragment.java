/*
 * Shows the storable products grouped by category, so the customer can pick one. onCreate gets the
 * SeasonTicketListViewModel and starts loading. Each node list from getCategoryFlow rebuilds the
 * screen through the recursive addNodes. Tapping a product opens StorableProductFragment with that
 * product. Errors show the generic dialog.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode;
import de.rendavia.mticket.model.product.category_tree.TreeNode;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;
import eos.uptrade.ui_components.EosUiListItem;
import java.util.List;

/**
 * The list of storable season tickets to pick from (SeasonTicketListViewModel): the categories of
 * the storable products with their products; a product opens the storable product screen, which
 * stores a new season ticket of it.
 */
public class SeasonTicketListFragment extends BaseFragment {
    /**
     * Package-private so that dependency injection can set it.
     */
    MobileShopViewModelFactory viewModelFactoryProvider;
    private SeasonTicketListViewModel viewModel;
    private LinearLayout mList;
    private TextView mEmpty;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(SeasonTicketListViewModel.class);
        // Runs on every fragment creation, including after recreation, with the same view model.
        viewModel.loadStorableProducts();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_shop_list, container, false);
        mList = view.findViewById(R.id.tickeos_shop_list);
        mEmpty = view.findViewById(R.id.tickeos_shop_list_empty);
        mEmpty.setText(R.string.eos_ms_seasonticket_products_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlowLiveDataConversions.asLiveData(viewModel.getCategoryFlow()).observe(getViewLifecycleOwner(), nodes -> {
            // Rebuilt from scratch on each emission, so the old rows are dropped.
            mList.removeAllViews();
            addNodes(nodes);
            // Based on the rows actually added rather than the node count. Empty categories and
            // products without a base product add nothing, so a tree made only of those shows the
            // empty text.
            mEmpty.setVisibility(mList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        });
        FlowLiveDataConversions.asLiveData(viewModel.getError()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(cause -> {
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    return kotlin.Unit.INSTANCE;
                }));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_season_ticket_management);
        getNavigationController().hideButton();
    }

    /** A category's name over its products; categories without products are left out. */
    private void addNodes(List<TreeNode> nodes) {
        // Walks the tree depth first, and nested categories recurse.
        for (TreeNode node : nodes) {
            if (node instanceof CategoryTreeNode) {
                TextView header = new TextView(requireContext());
                header.setTypeface(Typeface.DEFAULT_BOLD);
                // The padding is in raw pixels.
                header.setPadding(32, 32, 32, 8);
                header.setText(((CategoryTreeNode) node).getCategory().getName());
                // Worked example: with 3 rows present, before is 3 and the header makes 4. If the
                // category adds no rows, the count is still 4, which equals before + 1, so the
                // header is removed. A category holding only empty subcategories loses its header
                // the same way, and so its parent can lose its header too.
                int before = mList.getChildCount();
                mList.addView(header);
                addNodes(((CategoryTreeNode) node).getItems());
                if (mList.getChildCount() == before + 1) {
                    mList.removeView(header);
                }
            } else if (node instanceof ProductTreeNode && ((ProductTreeNode) node).hasBaseProduct()) {
                BaseProduct product = ((ProductTreeNode) node).getBaseProduct();
                EosUiListItem item = new EosUiListItem(requireContext(), null, 0);
                item.setHeadlineText(product.getTicketName());
                item.setSubtitleText(product.getTicketDescription());
                item.setOnClickListener(v -> {
                    Bundle args = new Bundle();
                    // The product travels as a Parcelable argument under
                    // StorableProductFragment.ARG_PRODUCT.
                    args.putParcelable(StorableProductFragment.ARG_PRODUCT, product);
                    StorableProductFragment fragment = new StorableProductFragment();
                    fragment.setArguments(args);
                    // The second argument is passed as the fragment's tag.
                    startFragment(fragment, "StorableProductFragment");
                });
                mList.addView(item);
            }
        }
    }
}
