package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Journey;
import de.talnolor.data.Product;

import java.util.List;

/**
 * One page of the kids navigation: the next thing to do on the trip (walk to a station, board a
 * line). Subclasses fill the texts; {@link KidsNavigateAdapter} shows them and sets the position
 * flags.
 */
public abstract class KidsNavigatePage {
    /** The station the page leads to. */
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable icon;
    public CharSequence description;
    public CharSequence durationText;
    public Product product;
    public CharSequence instruction;
    public String destination;
    public CharSequence departureText;
    /** Signets of the lines that run the same way (the alternatives). */
    public CharSequence frequencyText;
    public CharSequence platformText;
    public Object tag;
    /** Label of the toggle to the page's stop list; null hides the toggle. */
    public final MutableLiveData<CharSequence> stopsText = new MutableLiveData<>();
    /** Label of the toggle to the page's walk instructions; null hides the toggle. */
    public final MutableLiveData<CharSequence> walkText = new MutableLiveData<>();
    public BaseListAdapter messageListAdapter;
    public boolean hasPrevious;
    public boolean hasNext;
    public boolean showFinish;
    /** The page shows its second layout (the details). */
    public boolean isLayoutSwitched;

    /** The walk section whose instructions the details list. */
    @Nullable
    protected ConSection detailsSection;

    /** The page's details are the walk instructions of [section], behind a toggle labelled [label]. */
    protected void initDetails(@NonNull Context context, @NonNull ConSection section, @NonNull CharSequence label) {
        detailsSection = section;
        walkText.postValue(label);
    }

    @Nullable
    public List<Journey> getAlternativeJourneys() {
        return null;
    }

    public boolean hasAlternatives() {
        List<Journey> alternatives = getAlternativeJourneys();
        return alternatives != null && !alternatives.isEmpty();
    }

    /** Updates texts that depend on the current time. */
    public void refresh() {
    }

    /** The rows of the details: one per walk instruction; null without details. */
    @Nullable
    public RecyclerView.Adapter<?> createStopListAdapter(@NonNull Context context, @NonNull LifecycleOwner owner) {
        final ConSection section = detailsSection;
        if (section == null) return null;
        return new SimpleLayoutAdapter(R.layout.haf_view_quick_walk_instruction) {
            @Override
            public int getItemCount() {
                return section.getGisData().getNavigationElements().size();
            }

            @Override
            public void bind(int position, @NonNull View view) {
                NavigationElement element = section.getGisData().getNavigationElements().get(position);
                ((TextView) view.findViewById(R.id.text_walk_instruction)).setText(
                        element.getDescription() != null ? element.getDescription() : element.getName());
                ((TextView) view.findViewById(R.id.text_walk_distance)).setText(element.getDistance() > 0
                        ? context.getString(R.string.haf_distance_meter, element.getDistance()) : null);
            }
        };
    }
}
