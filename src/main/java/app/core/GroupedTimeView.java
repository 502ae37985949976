/*
 * Measures how wide a grouped departure-time row would be. It fills an off-screen inflated layout
 * with the given text and one image view per bitmap, then measures it without constraints. The
 * holder is inflated on the first call and reused, so each call overwrites the content of the one
 * before.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.widget.nearbydepartures.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupedTimeView {
    /**
     * Null until the first measure, then reused.
     */
    public ViewHolder holder;

    public static final class ViewHolder {
        public final View root;
        public final TextView text;
        public final LinearLayout imageHolder;

        public ViewHolder(View view) {
            this.root = view;
            this.text = (TextView) view.findViewById(R.id.widget_departure_grouped_time_view_text);
            this.imageHolder = (LinearLayout) view.findViewById(R.id.widget_departure_grouped_time_view_image_holder);
        }
    }

    @SuppressLint({"InflateParams"})
    public final int measureWidth(Context context, ArrayList arrayList, SpannableStringBuilder spannableStringBuilder) {
        LayoutInflater from = LayoutInflater.from(context);
        if (this.holder == null) {
            this.holder = new ViewHolder(from.inflate(R.layout.haf_widget_departure_grouped_time_view, (ViewGroup) null, false));
        }
        this.holder.text.setText(spannableStringBuilder);
        // Drops images from earlier calls so that only this call's bitmaps count toward the width.
        this.holder.imageHolder.removeAllViews();
        // The raw list must hold only Bitmaps; any other element fails with a ClassCastException
        // when it is read.
        Iterator<Bitmap> it = ((ArrayList<Bitmap>) arrayList).iterator();
        while (it.hasNext()) {
            ImageView imageView = (ImageView) from.inflate(R.layout.haf_widget_departure_grouped_time_view_image, (ViewGroup) null, false);
            imageView.setImageBitmap(it.next());
            this.holder.imageHolder.addView(imageView);
        }
        // Zero specs are UNSPECIFIED, so the result is the row's natural width with no parent
        // limit.
        this.holder.root.measure(0, 0);
        return this.holder.root.getMeasuredWidth();
    }
}
