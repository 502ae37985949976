package de.rendavia.mticket.ticket.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.BaseTicketTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The pages of a ticket, one web view each: the template's HTML pages with its images filled in
 * (an image is named in the HTML by its key and sent as Base64), or the one overriding HTML page
 * when there is one. A tap on a page goes to the web view click listener.
 */
public class TicketPager extends ViewPager {
    private final List<String> mPages = new ArrayList<>();
    @Nullable
    private View.OnClickListener mOnWebviewClickListener;
    @Nullable
    private Integer mPageColor;

    public TicketPager(@NonNull Context context) {
        this(context, null);
    }

    public TicketPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagesAdapter());
    }

    public void setOnWebviewClickListener(@Nullable View.OnClickListener listener) {
        mOnWebviewClickListener = listener;
    }

    /**
     * Shows the ticket's pages. A dynamic colour ("#RRGGBB", the template colour of the current
     * week) becomes the pages' background; one that does not parse is ignored.
     */
    public void configure(@NonNull Activity activity, @NonNull BaseTicketMeta meta, @NonNull BaseTicketTemplate template,
                          @Nullable String htmlOverwrite, @Nullable String dynamicColor) {
        mPages.clear();
        if (htmlOverwrite != null) {
            mPages.add(htmlOverwrite);
        } else {
            Map<String, String> images = template.getContent().getImages();
            for (String page : template.getContent().getPages()) {
                mPages.add(withImages(page, images));
            }
        }
        mPageColor = null;
        if (dynamicColor != null) {
            try {
                mPageColor = Color.parseColor(dynamicColor);
            } catch (IllegalArgumentException e) {
                // no valid colour: the pages keep their own background
            }
        }
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The page's image sources that name an image key point at that image's data. */
    private static String withImages(String page, Map<String, String> images) {
        String result = page;
        for (Map.Entry<String, String> image : images.entrySet()) {
            result = result.replace("src=\"" + image.getKey() + "\"", "src=\"data:image/png;base64," + image.getValue() + "\"");
        }
        return result;
    }

    private final class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WebView page = new WebView(container.getContext());
            if (mPageColor != null) {
                page.setBackgroundColor(mPageColor);
            }
            page.loadDataWithBaseURL(null, mPages.get(position), "text/html", "UTF-8", null);
            page.setOnClickListener(v -> {
                if (mOnWebviewClickListener != null) {
                    mOnWebviewClickListener.onClick(TicketPager.this);
                }
            });
            GestureDetector tapDetector = new GestureDetector(container.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return page.performClick();
                }
            });
            page.setOnTouchListener((v, event) -> {
                tapDetector.onTouchEvent(event);
                return false;
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
