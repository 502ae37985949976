/*
 * Shows the entries of the public contacts list as rows of the emergency contact layout, so
 * callers fill contacts and the item count follows its size. Each bind wires a click action on the
 * row container when the layout has one, then fills icon, name and phone number through ViewUtils.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;

public final class EmergencyContactAdapter extends SimpleLayoutAdapter {

    public EmergencyContactAdapter() {
        super(R.layout.haf_emergency_contact_row);
    }

    @Override
    public final void bindView(int position, @NonNull View view) {
        // The list is raw, so an entry that is not an EmergencyContact fails here with
        // ClassCastException at bind time.
        EmergencyContact contact = (EmergencyContact)this.contacts.get(position);
        View container = view.findViewById(R.id.emergency_contact_container);
        if(container != null) {
            container.setOnClickListener(new EmergencyContactClickAction(0, this, contact));
        }

        ViewUtils.setImageDrawable(((ImageView)view.findViewById(R.id.emergency_contact_icon)), contact.getDrawable());
        ViewUtils.setText(((TextView)view.findViewById(R.id.emergency_contact_name)), contact.getName());
        ViewUtils.setText(((TextView)view.findViewById(R.id.emergency_contact_phonenumber)), contact.getPhoneNumber());
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Nullable
    public EmergencyContactListener clickListener;
    @NonNull
    public final ArrayList contacts = new ArrayList<>();
}
