/*
 * One named group of option items, read from JSON by Gson and shown as a section of the options
 * list. The name may be a resource key; resolveName turns it into display text, which getName then
 * prefers over the raw name. Items that come from JSON are cleaned lazily when accessed. A list
 * given through setItems marks the group as filtered and is returned as given. A group counts as
 * visible for an auth type when at least one of its items is visible.
 */
package de.rendavia.mticket.options;

import android.content.res.Resources;

import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.options.items.BaseOptionItem;
import de.rendavia.mticket.session.MobileShopAuthType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class OptionGroup {

    private static final String TAG = "OptionGroup";

    private String name;

    /**
     * Transient, so Gson neither reads nor writes it; it stays null until resolveName runs.
     */
    private transient CharSequence mtResolvedName;
    private transient boolean mtFiltered = false;

    private List<BaseOptionItem> items = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof OptionGroup)) {
            return false;
        }
        OptionGroup group = (OptionGroup) o;
        return Objects.equals(name, group.name)
                && Objects.equals(items, group.items);
    }

    /**
     * Returns null instead of throwing when the index is at or past the end, for example index 3
     * on a two-item list.
     */
    public BaseOptionItem getItem(int index) {
        List<BaseOptionItem> items = getItems();
        if (items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    public List<BaseOptionItem> getItems() {
        List<BaseOptionItem> items = this.items;
        // Only lists coming from deserialization are cleaned here; a list passed to setItems is
        // returned untouched, including any null entries.
        if(!mtFiltered) {
            if (items == null) {
                // the deserialized list may be missing, use an empty one instead
                items = new ArrayList<>();
                this.items = items;
            } else {
                // drop null entries of the deserialized list
                Iterator<BaseOptionItem> itemIterator = this.items.iterator();
                while (itemIterator.hasNext()) {
                    if (itemIterator.next() == null) {
                        itemIterator.remove();
                    }
                }
            }
        }
        return items;
    }

    public CharSequence getName() {
        if(mtResolvedName == null) {
            return name;
        }
        return mtResolvedName;
    }

    public boolean isVisible(MobileShopAuthType authType) {
        for (BaseOptionItem item : getItems()) {
            if (item.isVisible(authType)) {
                return true;
            }
        }
        return false;
    }

    public String name() {
        return name;
    }

    public void resolveName(Resources resources) {
        mtResolvedName = ResourceUtils.resolveStringOrCopy(resources, name);
    }

    public void setItems(List<BaseOptionItem> options) {
        this.items = options;
        mtFiltered = true;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "OptionGroup{header=" + name + " items=" + getItems() + "}";
    }
}
