/*
 * Shows the quick-access location history as a list with an add button. onCreateView inflates the
 * screen and gives the RecyclerView a new AddressListAdapter. It then observes the quick-access
 * history's live items for the lifetime of the view through a HistoryObserver. The adapter is a
 * ListAdapter whose rows are identified by HistoryItem keys; each item's data is cast to
 * SmartLocation and bound as icon, title and description, with its own click handler. onResume
 * records a screen view under "myaddresses".
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.ViewUtils;

/**
 * Screen that lists the quick access locations.
 */
public class MyAddressesFragment extends ScreenFragment {
    public static final int COMPOSE_STABILITY = 0;

    public AddressListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public View maxReachedView;
    public FloatingActionButton addButton;

    /**
     * Title and default actions are set in onAttach, so they are already in place when the view is
     * created.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setTitle(context.getString(R.string.haf_takemethere_button_options_title));
        setHasDefaultActions(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter is made on every view creation; it must exist before the RecyclerView is
        // given it below.
        adapter = new AddressListAdapter(new AddressClickCallback(this));

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.haf_screen_takemethere_settings,
                container,
                false
        );
        recyclerView = rootView.findViewById(R.id.list_takemethere_locations);
        recyclerView.setAdapter(adapter);
        emptyText = rootView.findViewById(R.id.text_takemethere_list_empty);
        maxReachedView = rootView.findViewById(R.id.text_takemethere_max_item_count_reached);
        addButton = rootView.findViewById(R.id.button_takemethere_add);
        addButton.setOnClickListener(new AddButtonClickListener(this, 1));
        // Observing with the view lifecycle owner ends the observation when the view is destroyed,
        // so a recreated view registers one fresh observer instead of adding to old ones.
        History.getQuickAccessLocationHistory().getLiveItems().observe(
                getViewLifecycleOwner(),
                new HistoryObserver(this, 2)
        );
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Webbug.trackScreen(requireActivity(), "myaddresses");
    }

    /**
     * An adapter which handles the display of the address items.
     */
    public static final class AddressListAdapter extends ListAdapter<HistoryItem, AddressListAdapter.AddressViewHolder> {
        public final AddressClickListener clickListener;

        /**
         * Creates a new adapter which displays {@link HistoryItem}s which contain
         * {@link SmartLocation}s.
         */
        public AddressListAdapter(@NonNull AddressClickCallback clickListener) {
            // The diff callback lets ListAdapter work out inserts, removals and changes between
            // submitted lists itself, on a background thread.
            super(new AddressDiffCallback(0));
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public final AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds each row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.haf_view_takemethere_settings_list_item, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
            // Every HistoryItem in this list must hold a SmartLocation; any other data type fails
            // here with ClassCastException.
            final SmartLocation item = (SmartLocation) getItem(position).getData();
            holder.bind(item);
        }

        public interface AddressClickListener {
        }

        public static final class AddressDiffCallback extends DiffUtil.ItemCallback<HistoryItem> {
            public AddressDiffCallback(int ignored) {
            }

            @Override
            public final boolean areItemsTheSame(@NonNull HistoryItem oldItem, @NonNull HistoryItem newItem) {
                // Rows are identified by history key, so an item whose location changed but kept
                // its key is treated as a change to the same row, not a removal and insertion.
                return oldItem.getKey().equals(newItem.getKey());
            }

            @Override
            public final boolean areContentsTheSame(@NonNull HistoryItem oldItem, @NonNull HistoryItem newItem) {
                // Contents are compared with SmartLocation.equals on the data; a false result
                // makes the row rebind.
                return ((SmartLocation) oldItem.getData()).equals(newItem.getData());
            }
        }

        public final class AddressViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final ImageView iconView;
            public final TextView nameView;
            public final TextView locationView;

            /**
             * The three child views are looked up once per holder, so bind does not search the
             * view tree each time a row is recycled.
             */
            public AddressViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                iconView = itemView.findViewById(R.id.image_takemethere_icon);
                nameView = itemView.findViewById(R.id.text_takemethere_name);
                locationView = itemView.findViewById(R.id.text_takemethere_location);
            }

            /**
             * Binds a click handler, icon, title and description of the location onto this viewholder.
             *
             * @param location SmartLocation
             */
            public final void bind(SmartLocation location) {
                // A new handler is set on every bind, so a recycled row never keeps the location
                // of the position it showed before.
                itemView.setOnClickListener(new AddressClickHandler(this, location));
                Drawable icon = location.getDrawable(itemView.getContext());
                ViewUtils.setImageDrawable(iconView, icon);
                ViewUtils.setText(nameView, location.getTitle());
                ViewUtils.setText(locationView, location.getDescription());
            }
        }
    }
}
