/*
 * Feeds a custom list with one row per product filter option of a location. Each row shows the
 * option's icon and title, plus a signet view for each line of the location in that product class
 * whose signet text is not empty. When the LINE_STATUS_FOR_STOPS setting is on and a matching
 * product has a long text, setupExpandLine wraps the row in an ExpandView. That view lists line
 * status for the products that have a short text, and ExpandIconListener swaps the expand and
 * collapse icons. Callers set location and productOptions first, then call updateProducts.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.TalnolorTypesKtxKt;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for line related products of a location
 */
@SuppressWarnings("WeakerAccess")
public final class LocationProductsAdapter extends BaseListAdapter {

    public final Context context;
    public final LineStatusAdapter.ExpandListener listener;
    /**
     * Starts empty, so getCount returns 0 and the list shows the empty view until options are
     * assigned.
     */
    @NonNull
    public List<ProductFilterOption> productOptions = Collections.emptyList();
    public EmptyAdapterView emptyView;
    public Location location;
    /**
     * Read by ensureEmptyView: while true, the empty view shows progress instead of just the
     * no-lines text.
     */
    public boolean loading = false;

    public LocationProductsAdapter(Context context, TariffListScreen.TariffFragmentHost listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final synchronized int getCount() {
        return productOptions.size();
    }

    @Override
    public final synchronized View getView(int position, CustomListView parent) {
        // A new row is inflated on every call and no view is reused, so every row is built fresh
        // from the current option and location.
        LayoutInflater inflater = LayoutInflater.from(context);

        final ViewGroup v = (ViewGroup) inflater.inflate(
                R.layout.haf_view_location_products_line, parent, false);

        ProductFilterOption option = productOptions.get(position);

        ImageView icon = v.findViewById(R.id.image_location_product);
        if (icon != null)
            icon.setImageDrawable(TalnolorTypesKtxKt.asProductDrawable(option.icon, context));
        TextView name = v.findViewById(R.id.text_location_product);
        ViewUtils.setText(name, option.title);

        ViewGroup lineContainer = v.findViewById(R.id.container_location_lines);
        if (lineContainer != null) {
            lineContainer.removeAllViews();
            // Reads location, so location has to be set before the list asks for rows.
            for (Product product : LocationUtils.getProductsForClass(location, option.valueAsInt(), true)) {
                View lineView = inflater.inflate(R.layout.haf_view_location_line_item, lineContainer, false);
                ProductSignetView signet = lineView.findViewById(R.id.location_product_line_item_signet);
                signet.setProduct(product);
                // Lines without a signet text are not shown
                if (!TextUtils.isEmpty(signet.getText())) {
                    lineContainer.addView(lineView);
                }
            }
            // Screen readers get one text that describes the lines in this product class.
            lineContainer.setContentDescription(StationBoardTexts.getLinesDescription(location, option.valueAsInt()));
        }

        // What comes back is either v or an ExpandView that wraps v, depending on the setting and
        // the products.
        return setupExpandLine(option.valueAsInt(), v);
    }

    /** Shows the current product options (after the location or its options changed). */
    public final synchronized void updateProducts() {
        // The list then calls getCount and getView again, reading whatever productOptions and
        // location hold now.
        notifyDataSetChanged();
    }

    @Override
    public final View getEmptyView(CustomListView parent) {
        ensureEmptyView();
        return emptyView;
    }

    @UiThread
    public final synchronized void ensureEmptyView() {
        // The empty view is built once, on the first call. Later calls only refresh its progress
        // mode.
        if (emptyView == null) {
            emptyView = new EmptyAdapterView(context);
            emptyView.setText(context.getResources().getString(R.string.haf_location_no_lines));
        }
        emptyView.setProgressMode(loading);
    }

    /**
     * Wraps the row in an expandable line status view if line status for stops is enabled
     * and a matching product has a long text.
     */
    public final ViewGroup setupExpandLine(int productClass, final ViewGroup v) {
        // With the setting off (its default is false) the row is returned as it is and location is
        // not read.
        if (!AppSettings.config.getBoolean("LINE_STATUS_FOR_STOPS", false)) {
            return v;
        }

        // Ends up true when any product whose class bits all lie inside productClass has a long
        // text that is not empty. For example, with productClass 0b0110, a product of class 0b0010
        // matches because 0b0010 & 0b0110 = 0b0010, but one of class 0b1000 does not.
        boolean visible = false;
        for (Product p : location.getProducts()) {
            if ((p.getProductClass() & productClass) == p.getProductClass()) {
                // After a match with a long text sets visible, the visible check keeps it true for
                // the rest of the loop. The else branch only runs while it is still false.
                if (visible || (p.getIcon().getLongText() != null && p.getIcon().getLongText().length() > 0)) {
                    visible = true;
                } else {
                    visible = false;
                }
            }
        }
        final View expandButton = v.findViewById(R.id.image_location_expand_line);
        if (expandButton != null) {
            // INVISIBLE rather than GONE, so the button keeps its space and the row layout stays
            // the same whether or not it can expand.
            expandButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (visible) {
                v.setClickable(true);
                ViewUtils.setClickableViewBackground(v);
            }
        }

        if (visible) {
            ExpandView expandView = new ExpandView(context);

            // Only products whose icon has a short text are passed to the line status adapter.
            List<Product> products = LocationUtils.getProductsForClass(location, productClass);
            List<Product> realProducts = new ArrayList<>();
            for (Product product : products) {
                if (product.getIcon().getShortText() != null && product.getIcon().getShortText().length() > 0) {
                    realProducts.add(product);
                }
            }

            final LineStatusAdapter lineStatusAdapter = new LineStatusAdapter(context, v, realProducts);
            lineStatusAdapter.listener = listener;
            expandView.adapter = lineStatusAdapter;
            expandView.update();
            // A click on the row goes to the listener, which toggles the expand view.
            v.setOnClickListener(new ExpandIconListener(expandView));
            return expandView;
        }

        return v;
    }


    /**
     * Changes the row's expand button to the collapse icon while the view is expanded, and back to
     * the expand icon when it collapses.
     */
    public static final class ExpandIconListener extends ExpandView.OnExpandListener {
        protected ExpandIconListener(ExpandView expandView) {
            super(expandView);
        }

        @Override
        public final void onExpandStateChanged(View v, ExpandView expandView, boolean isExpanded) {
            ImageView expandButton = v.findViewById(R.id.image_location_expand_line);
            ViewUtils.setImageResource(expandButton, isExpanded ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand);
        }
    }
}
