/*
 * Supplies the two pages of the product list pager: a ProductListFragment that receives the
 * pager's argument Bundle, and a FavoriteListFragment with no arguments. The constructor fixes
 * mTabs as PRODUCTS then FAVORITES, and that order maps every adapter position to a
 * ProductListTabId. getItem, getPageTitle, getPageHeadline, getPageTabId and getTabPosition all
 * resolve positions through that list. A tab id the switch statements do not handle raises an
 * IllegalStateException built by invalidTab with diagnostic detail.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.ListUtils;
import de.rendavia.mticket.model.product.category_tree.app_models.Category;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private static final String TAG = "ProductListPagerAdapter";

    /**
     * ProductListPagerFragment sets the ViewPager's offscreen page limit to one less than this
     * value, so with two pages the other page stays retained.
     */
    public static final int MAX_PAGE_COUNT = 2;
    private final Context mContext;
    private final Bundle mArgs;
    /**
     * Maps each position to a tab: index 0 is PRODUCTS and index 1 is FAVORITES, and getCount
     * returns its size.
     */
    private final ArrayList<ProductListTabId> mTabs = new ArrayList<>();


    public ProductListPagerAdapter(final Context context,
                                   final FragmentManager fragmentManager,
                                   final Bundle arguments) {
        super(fragmentManager);
        mContext = context;
        mArgs = arguments;
        mTabs.add(ProductListTabId.PRODUCTS);
        mTabs.add(ProductListTabId.FAVORITES);
    }

    /**
     * The message lists the failing tab, the adapter's current tabs, the two handled tabs and
     * every enum value, each rendered by tabIdentityString, to show how the enum and the switch
     * cases disagree.
     */
    private IllegalStateException invalidTab(final ProductListTabId tabId) {
        return new IllegalStateException(
                "tab="
                        + tabIdentityString(tabId)
                        + " tabs="
                        + tabsToString(mTabs)
                        + " known="
                        + tabsToString(ListUtils.unmodifiable(new ProductListTabId[]{
                                ProductListTabId.PRODUCTS, ProductListTabId.FAVORITES }))
                        + " enumValues="
                        + tabsToString(Arrays.asList(ProductListTabId.values())));
    }

    private static String tabIdentityString(final ProductListTabId tabId) {
        if (tabId == null) {
            return "null";
        }
        // Combines the identity hash, the enum name and its toInt value, so the output is "null"
        // for a null tab and otherwise shaped like Tab@hash{NAME(value)}.
        return "Tab@" + System.identityHashCode(tabId) + "{" + tabId + "(" + tabId.toInt() + ")}";
    }

    private static String tabsToString(final List<ProductListTabId> tabs) {
        final StringBuilder builder = new StringBuilder("[");
        for (final ProductListTabId tabId : tabs) {
            // A length above 1 means an entry already follows the opening bracket, so separators
            // go only between entries; an empty list yields "[]".
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(tabIdentityString(tabId));
        }
        return builder.append("]").toString();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // A position outside mTabs throws from List.get before the switch, so invalidTab is only
        // reached for a listed tab with no case.
        final ProductListTabId tabId = mTabs.get(position);
        switch (tabId) {
            case PRODUCTS: {
                final Fragment fragment = new ProductListFragment();
                // The products page gets the pager's arguments so it receives the category handed
                // to the pager.
                fragment.setArguments(mArgs);
                return fragment;
            }
            case FAVORITES:
                return new FavoriteListFragment();
            default:
                throw invalidTab(tabId);
        }
    }

    /**
     * Supplies the headline that ProductListPagerFragment pushes to the navigation controller when
     * a page is selected; for the products tab it prefers the name of the category stored as JSON
     * in the arguments.
     */
    public CharSequence getPageHeadline(int position) {

        final ProductListTabId tabId = mTabs.get(position);
        switch (tabId) {
            case PRODUCTS: {
                if (mArgs != null) {
                    // A missing key yields the "" default rather than null; if the JSON parses to
                    // no Category, control falls through to the generic product headline.
                    final String categoryJson = mArgs.getString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", "");
                    if (categoryJson != null) {
                        final Category category = GsonUtils.getGson().fromJson(categoryJson, Category.class);
                        if (category != null) {
                            return category.getName();
                        }
                    }
                }
                return mContext.getString(R.string.eos_ms_headline_product);
            }
            case FAVORITES:
                return mContext.getString(R.string.eos_ms_headline_favorites);
            default:
                throw invalidTab(tabId);
        }
    }

    public ProductListTabId getPageTabId(final int position) {
        return mTabs.get(position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        final ProductListTabId tab = mTabs.get(position);
        switch (tab) {
            case PRODUCTS:
                return mContext.getString(R.string.eos_ms_tab_name_products);
            case FAVORITES:
                return mContext.getString(R.string.eos_ms_tab_name_favorites);
            default:
                throw invalidTab(tab);
        }
    }

    public int getTabPosition(final ProductListTabId tabId) {
        // Returns -1 when the tab is not in mTabs, following List.indexOf.
        return mTabs.indexOf(tabId);
    }
}
