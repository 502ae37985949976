/*
 * Compound view that inflates its own layout and shows one journey's product badge and icon, an
 * "origin → destination" line, a date with the first stop's departure time, and an operation-days
 * note. setAndShowData first builds every text from the MatchingJourney, then pushes them to the
 * child views in one pass at the end. A null journey leaves the empty defaults, so calling it with
 * null resets the displayed data. Every child reference is @Nullable, and only productSignet is
 * null-checked here before use.
 */
package de.talnolor.trainsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.data.JourneyProperty;
import de.talnolor.data.MatchingJourney;
import de.talnolor.data.OperationDays;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import java.util.List;

import unnamed.TextJoiner;

public class JourneyInfoView extends ConstraintLayout {

    public static final int DEFAULT_FLAGS = 0;

    @Nullable
    public ProductSignetView productSignet;
    @Nullable
    public ImageView productIcon;
    @Nullable
    public TextView description;
    @Nullable
    public TextView date;
    @Nullable
    public TextView operationDays;

    public JourneyInfoView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's children direct content of this
        // view, which is why the lookups run on the returned root.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_journey_info_content, this, true);
        productSignet = root.findViewById(R.id.text_train_name);
        description = root.findViewById(R.id.text_journey_description);
        productIcon = root.findViewById(R.id.image_trainsearch_product_icon);
        date = root.findViewById(R.id.text_train_date);
        operationDays = root.findViewById(R.id.text_journey_operation_days);
    }

    public void setAndShowData(@Nullable MatchingJourney journey) {
        // Empty defaults mean a null journey pushes blank values to every view rather than leaving
        // stale data.
        String descriptionText = "";
        String dateText = "";
        String operationDaysText = "";
        Drawable productIconImage = null;

        if (journey != null) {
            // The description is built only when both ends are known, giving for example "Berlin →
            // Hamburg" with the arrow taken from a string resource.
            if (journey.getJourney().getOrigin() != null && journey.getJourney().getDestination() != null) {
                descriptionText = journey.getJourney().getOrigin() + " " + getContext().getString(R.string.haf_arrow_right) + " " + journey.getJourney().getDestination();
            }

            if (journey.getJourneyDate() != null) {
                dateText = StringUtils.getNiceDate(getContext(), journey.getJourneyDate());

                Stop stop = journey.getFirstStop();
                if (stop != null) {
                    // The first stop's departure time is appended after a space only when a date
                    // exists, so a journey without a date shows no time either.
                    dateText = TextJoiner.of(dateText, " ").append(StringUtils.getStopTime(getContext(), stop.getDepartureTime(), false)).toString();
                }
            }

            List<JourneyProperty<OperationDays>> operationDaysProperties = journey.getOperationDays();
            if (operationDaysProperties != null && operationDaysProperties.size() > 0) {
                // Only the first operation-days property is used; any others are ignored.
                operationDaysText = operationDaysProperties.get(0).getItem().getDescription();
            } else {
                operationDaysText = null;
            }

            // Falls back to the stop list's operation days when the journey-level text is null or
            // empty; if the stop list is null, the text stays as it was.
            if (TextUtils.isEmpty(operationDaysText)) {
                if (journey.getJourney().getStops() != null) {
                    List<JourneyProperty<OperationDays>> opPropDescription = journey.getJourney().getStops().getOperationDays();
                    if (opPropDescription != null && opPropDescription.size() > 0) {
                        operationDaysText = opPropDescription.get(0).getItem().getDescription();
                    } else {
                        operationDaysText = null;
                    }
                }
            }

            ProductResourceProvider resourceProvider = new ProductResourceProvider(getContext(), journey.getJourney());
            productIconImage = resourceProvider.getDrawable();
        }

        if (productSignet != null) {
            // A null journey passes a null product, which is how the badge is cleared.
            productSignet.setProductAndVisibility(journey != null ? journey.getJourney().getProduct() : null);
        }

        ViewUtils.setImageDrawable(productIcon, productIconImage);
        ViewUtils.setTextAndVisibility(description, descriptionText);
        ViewUtils.setTextAndVisibility(date, dateText);
        ViewUtils.setTextAndVisibility(operationDays, operationDaysText);
    }
}
