/*
 * Supplies an expandable view with one inflated line-status row per product and no collapsed rows.
 * The rows are built on the first getExpandedViews call and reused afterwards. Rows for products
 * with messages become clickable and, when a listener host is set, open a tariff list fragment for
 * that product through fragment navigation.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Product;
import de.talnolor.location.info.LineStatusLineView;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.utils.ParcelUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates one linestatus view for each provided product
 */
public final class LineStatusAdapter implements ExpandView.ViewProvider {

    public final Context context;
    public final ViewGroup container;
    public final List<Product> products;
    /**
     * Null until the first getExpandedViews call; later calls return this list, so later changes
     * to products or parent are not reflected.
     */
    public ArrayList cachedItems;
    public ExpandListener listener;

    public LineStatusAdapter(Context context, ViewGroup tariffContainer, List prods) {

        this.context = context;
        this.container = tariffContainer;
        this.products = prods;

    }

    @Override
    public ArrayList getCollapsedViews() {
        return new ArrayList();
    }

    @Override
    public ViewGroup getContainer() {
        return this.container;
    }

    @Override
    public List<View> getExpandedViews(ViewGroup parent) {

        if (this.cachedItems == null) {
            ArrayList views = new ArrayList();

            for (Product prod : this.products) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                LineStatusLineView lineView = (LineStatusLineView) inflater.inflate(
                        R.layout.haf_view_stationinfo_line_status, parent, false);
                lineView.setProduct(prod);

                // Only products with at least one message get a click listener; e.g. a count of 0
                // leaves the row inert.
                if (prod.getHimMessageCount() > 0) {
                    lineView.setOnClickListener(new LineStatusAdapter.ProductClickListener(prod));
                }

                lineView.setNextIconVisibility(View.GONE);
                views.add(lineView);
            }

            this.cachedItems = views;
        }

        return this.cachedItems;
    }

    public interface ExpandListener {
    }

    public final class ProductClickListener implements View.OnClickListener {

        public final Product product;

        public ProductClickListener(Product prod) {
            this.product = prod;
        }

        @Override
        public final void onClick(View v) {

            // Does nothing without a listener. The listener is cast to
            // TariffListScreen.TariffFragmentHost, so any other ExpandListener implementation
            // throws ClassCastException here.
            if (LineStatusAdapter.this.listener != null) {
                ExpandListener host = LineStatusAdapter.this.listener;

                int requestCode = TariffListFragment.requestCode;
                Bundle args = new Bundle();
                // The product reaches the new fragment under ARG_PRODUCT_KEY in its arguments
                // bundle.
                ParcelUtilsKt.putProduct(args, "ARG_PRODUCT_KEY", this.product);

                TariffListFragment targetFragment =
                        new TariffListFragment();

                targetFragment.setArguments(args);

                TariffListScreen.TariffFragmentHost outerInstance = (TariffListScreen.TariffFragmentHost) host;
                MainConfig.TariffListMode jValue = TariffListScreen.tariffListMode;
                FragmentNavigation fragmentNavigation = FragmentNavigationKt.of(outerInstance.fragment);
                // Navigation starts from the host's fragment and uses request code 7 for the
                // result.
                fragmentNavigation.navigateForResult(targetFragment, 7);
            }
        }
    }
}
