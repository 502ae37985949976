/*
 * Fills a kids navigation page from one journey section when it is constructed. A configuration
 * flag decides where the departure platform appears: inside the formatter's departure text, or as
 * a separate text taken from the next departure. The frequency text shows one colored product
 * signet per distinct alternative product, and getAlternativeJourneys lists the frequency's
 * journeys that have a distinct product and destination. refresh rebuilds only the departure text,
 * with the same platform choice the constructor made.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import de.talnolor.android.R;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.Product;
import de.talnolor.data.Stop;
import de.talnolor.utils.ProductResourceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Kids navigation page for a single journey section: product, destination,
 * departure text, frequency alternatives and optionally the departure platform.
 */
public final class ConnectionSectionViewModel extends KidsNavigatePage {
    public final JourneyConSection section;
    /**
     * Typed as MarkerInterface2, but the constructor accepts only a
     * FrequencyAlternativesFormatter, which is what makes the cast in refresh hold.
     */
    public final MarkerInterface2 formatter;

    /**
     * Read once from the app configuration, default false; being final, refresh formats with the
     * same choice as the constructor.
     */
    public final boolean platformAtTop;

    public ConnectionSectionViewModel(JourneyConSection section, ProductResourceProvider pictureResource, FrequencyAlternativesFormatter formatter) {
        this.section = section;
        this.formatter = formatter;
        this.platformAtTop = AppSettings.config.getBoolean("KIDS_NAVIGATION_PLATFORM_AT_TOP", false);

        icon = pictureResource.getDrawable();
        product = section.getJourney().getProduct();
        instruction = formatter.context.getString(R.string.haf_kids_navigate_enter_station_instruction, section.getName());
        destination = section.getJourney().getDestination();
        // The platform goes into the departure text only when it is not shown separately at the
        // top.
        departureText = formatter.formatDepartures(section, !platformAtTop);
        frequencyText = parseFrequency(formatter.context, section);

        if (platformAtTop) {
            var text = new SpannableStringBuilder();

            var events = FrequencyAlternativesFormatter.buildDepartureList(this.section);
            // Finds the next departure in the built list from the section's departure day value;
            // an index equal to the list size means none remains.
            var index = FrequencyAlternativesFormatter.findNextIndex(section.getStops().getDepartureDate().getDaysInt(), events);

            Spanned platform = null;
            // With no next departure or a null formatted platform, platformText is an empty
            // builder rather than null.
            if (index < events.size()) {
                // Each list item is a Pair whose second element is the departure's Stop.
                var stop = (Stop) ((Pair) events.get(index)).second;
                platform = formatter.formatPlatform(stop.getDeparturePlatform());
            }
            if (platform != null) text.append(platform);

            platformText = text;
        }
    }

    // Builds product signets for the alternative products of the section's frequency, one per distinct product.
    @NonNull
    private static Spanned parseFrequency(Context context, JourneyConSection section) {
        var builder = new SpannableStringBuilder();
        var frequency = section.getJourney().getFrequency();
        // No frequency yields an empty text, not null.
        if (frequency == null) return builder;

        var frequencyJourneys = frequency.getJourneys();
        var items = new ArrayList<String>();

        // Seeding with the section's own product text keeps that product out; each other text is
        // added once, so alternatives with products A, A, B give signets A and B.
        items.add(section.getIcon().getLongText());

        for (Journey journey : frequencyJourneys) {
            Product product = journey.getProduct();

            if (items.contains(product.getIcon().getLongText())) continue;

            items.add(product.getIcon().getLongText());

            // A single space separates signets, with none leading or trailing.
            if (builder.length() > 0) builder.append(" ");

            var resourceProvider = new ProductResourceProvider(context, product);
            var spanner = new SignetDrawable.SignetDrawableBuilder(context);
            String text = product.getIcon().getLongText();
            spanner.setColors(resourceProvider.getBackgroundColor(),
                    resourceProvider.getForegroundColor(),
                    resourceProvider.getBorderColor());
            spanner.backgroundResourceKey = resourceProvider.getBackgroundResourceKey();
            spanner.boldText = AppSettings.config.getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false);
            // Width and height come from the same dimension, so every signet is square.
            int pictureWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_mini);
            int pictureHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_mini);
            spanner.width = pictureWidth;
            spanner.height = pictureHeight;
            spanner.offsetX = 0;
            spanner.offsetY = 0;
            SignetSpan span = new SignetSpan(context, spanner, null);

            int start = builder.length();
            builder.append(text);
            // The span covers exactly the appended product text; exclusive bounds keep text
            // inserted at either edge outside it.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    @Override
    @Nullable
    public List<Journey> getAlternativeJourneys() {
        var frequency = section.getJourney().getFrequency();
        // Null when there is no frequency; otherwise a list that may be empty.
        if (frequency == null) return null;

        var stringSet = new ArrayList<String>();
        // Keys join a name with a destination; the section's own key is seeded so a matching
        // journey is skipped, and each later key is kept once.
        stringSet.add(section.getName() + section.getJourney().getDestination());

        var journeys = new ArrayList<Journey>();
        for (var journey : frequency.getJourneys()) {
            if (stringSet.contains(journey.getProduct().getName() + journey.getDestination())) continue;
            journeys.add(journey);
            stringSet.add(journey.getProduct().getName() + journey.getDestination());
        }
        return journeys;
    }

    @Override
    @UiThread
    public void refresh() {
        // Only departureText is recomputed; the platform text from the constructor stays as built.
        boolean platform = !platformAtTop;
        departureText = ((FrequencyAlternativesFormatter)formatter).formatDepartures(section, platform);
    }
}
