/*
 * Builds the header for one product group of the station table in the constructor: name,
 * accessibility description and icon, all fixed afterwards. The group id Integer.MAX_VALUE selects
 * the default group name and the "unknown" product icon. Any other id is looked up in a
 * ProductGroupTable loaded from the station-table group array.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.R;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.ProductGroupTable;
import de.talnolor.utils.ProductIcon;

@KeepViewModel
public class GroupHeaderViewModel {
    private final int groupId;
    private final CharSequence groupName, contentDescription;
    private final Drawable groupIcon;

    public GroupHeaderViewModel(Context context, int groupId) {
        this.groupId = groupId;
        ProductIcon icon;
        if (groupId != Integer.MAX_VALUE) {
            // A new table is loaded for each header instance.
            de.talnolor.utils.ProductGroupTable groupTable = new de.talnolor.utils.ProductGroupTable(context, R.array.haf_prodgroups_stationtable);
            groupName = groupTable.getGroupName(groupId);
            // The group name is inserted into the header-suffix format string to form the
            // description.
            contentDescription = context.getString(de.talnolor.common.R.string.haf_descr_header_suffix, groupTable.getGroupName(groupId));
            icon = new de.talnolor.utils.ProductIcon(context, groupTable.getProductKey(groupId));
        } else {
            groupName = context.getText(de.talnolor.common.R.string.haf_stationtable_group_default_name);
            contentDescription = context.getString(de.talnolor.common.R.string.haf_descr_header_suffix,
                    context.getString(de.talnolor.common.R.string.haf_stationtable_group_default_name));
            icon = new de.talnolor.utils.ProductIcon(context, "unknown");
        }

        // Both branches leave icon assigned, so the drawable is always taken from a ProductIcon.
        groupIcon = icon.getDrawable();
    }

    public CharSequence getGroupName() {
        return groupName;
    }

    public Drawable getGroupIcon() {
        return groupIcon;
    }

    public CharSequence getContentDescription() {
        return contentDescription;
    }

    public int getGroupID() {
        return groupId;
    }
}
