/*
 * Fills a kids navigation page for walking to the next station. It takes the title from the
 * walking section's arrival stop and the description from the next section and its departure time.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;

/*
 * Kids navigation page for walking to the next station.
 */
public final class WalkToStationItem extends KidsNavigatePage {
    public WalkToStationItem(@NonNull Context context, @NonNull ConSection section, @NonNull ConSection afterSection, @NonNull ProductResourceProvider produktResourceProvider, @NonNull KidsNavigateModel model) {
        title = section.getArrivalStop().getLocation().getName();

        Context modelContext = model.context;
        subtitle = modelContext.getText(R.string.haf_kids_navigate_walk_to_station);

        icon = produktResourceProvider.getDrawable();

        SpannableStringBuilder sb = new SpannableStringBuilder();

        // The text from EmptyRequestHolder for the next section comes first in the description,
        // before the departure-time sentence.
        new EmptyRequestHolder(modelContext, afterSection).appendTo(sb);

        sb.append(modelContext.getString(R.string.haf_kids_navigate_afterstation_product_text,
                StringUtils.getStopTime(modelContext, afterSection.getDepartureStop().getDepartureTime(), true)));
        description = sb;

        // A duration of -1 is shown as 0 in the additional-duration text.
        durationText = TalnolorTextUtils.fromHtml(modelContext.getString(R.string.haf_kids_navigate_additional_duration, section.getDuration() == -1 ? 0 : section.getDuration()));


        // Strings come from the model's context, but the details are set up with the context
        // passed in.
        initDetails(context, section, modelContext.getText(R.string.haf_kids_navigate_walk_details));
    }
}
