/*
 * Hosts the product and favorites pages in a ViewPager backed by ProductListPagerAdapter, and
 * passes its own arguments on so the products page receives the category. onAttach injects the
 * fragment through the main component before the base class attaches. onCreateView builds the
 * pager and a new adapter, and each page selection pushes that page's headline to the navigation
 * controller. onStart removes the action bar elevation.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.tickeos.mobile.android.R;

public class ProductListPagerFragment extends BaseCartFragment {

    public static final String TAG = "ProductListPagerFragment";

    private ViewPager mViewPager;
    private ProductListPagerAdapter mPageAdapter;

    @Override
    public boolean isAuthenticationRequired() {
        // Browsing products does not require a login.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are already set when the base
        // class attach logic runs.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.eos_ms_fragment_productlist_pager,
                container,
                false);
        mViewPager = (ViewPager) root.findViewById(R.id.tickeos_productlist_pager);
        // The child fragment manager keeps the page fragments owned by this fragment; a fresh
        // adapter is created on every view creation.
        mPageAdapter = new ProductListPagerAdapter(getActivity(), getChildFragmentManager(), getArguments());

        // With MAX_PAGE_COUNT at 2 the limit is 1, so the page next to the visible one is kept.
        mViewPager.setOffscreenPageLimit(ProductListPagerAdapter.MAX_PAGE_COUNT - 1);

        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires only on a page change, so the first page shown gets no headline from this
                // listener.
                getNavigationController().setHeadline(getPageAdapter(ProductListPagerFragment.this).getPageHeadline(position));
            }
        });
        return root;
    }

    /**
     * Used by the page listener to reach the adapter; returns null before onCreateView has run.
     */
    public static ProductListPagerAdapter getPageAdapter(ProductListPagerFragment fragment) {
        return fragment.mPageAdapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        getNavigationController().removeActionBarElevation();
    }
}
