/*
 * Maps home module names to HomeModuleItem entries, each pairing a module type with a label
 * resource and a fixed key. findHomeModule looks the name up among all HomeModuleType values, then
 * picks the item by that type's ordinal. toHomeModules runs it over a list and drops names it
 * cannot match, so the result keeps input order and may be shorter or empty.
 */
package app.core;

import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.utils.Text;

import java.util.ArrayList;
import java.util.List;

public final class HomeModules {
    @Nullable
    public static HomeModuleItem findHomeModule(String moduleName) {
        // Zero means no match and ends the lookup with null, so a module type whose value is zero
        // could never be found.
        int moduleType = 0;
        int[] values = HomeModuleType._values();
        int i = 0;
        int length = values.length;
        while (true) {
            if (i >= length) {
                break;
            }
            int candidate = values[i];
            // Names compare by exact, case-sensitive equals; the first matching value wins, and a
            // null moduleName matches nothing.
            if (HomeModuleType.getName(candidate).equals(moduleName)) {
                moduleType = candidate;
                break;
            }
            i++;
        }
        if (moduleType == 0) {
            return null;
        }
        // The switch goes by ordinal, not by the raw type value; e.g. ordinal 1 yields the map
        // module with key "map".
        switch (IntEnums.ordinal(moduleType)) {
            case 0:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_takeme), "takemethere");
            case 1:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_map), "map");
            case 2:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_customerlink), "customerlink");
            case 3:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_nearby_departures), "nearbydepartures");
            case 4:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_favorite_connections), "favoriteconnections");
            case 5:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_connectionrequest), "tripplanner");
            case 6:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_plannedconnections), "plannedtrips");
            case 7:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_one_field_search), "onefieldsearch");
            case 8:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_simple_search), "simplesearch");
            case 9:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_ticketlink_list), "ticketlinks");
            case 10:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_activeconnection), "activeconnection");
            case 11:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_shortcuts), "shortcuts");
            case 12:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_rss_tabs), "rsstabs");
            // Ordinals 13 to 16 all share the rss label and key "rss" but keep their own
            // moduleType.
            case 13:
            case 14:
            case 15:
            case 16:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_rss), "rss");
            case 17:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_poinearby), "nearbypois");
            case 18:
                return new HomeModuleItem(moduleType, new Text.FromResource(R.string.haf_home_module_eos_tickets), "tickets");
            // An ordinal beyond 18 has no entry and yields null, just as an unknown name does.
            default:
                return null;
        }
    }

    public static ArrayList<HomeModuleItem> toHomeModules(List<String> moduleNames) {
        ArrayList<HomeModuleItem> arrayList = new ArrayList<>();
        // Duplicate names give duplicate items, because nothing here removes repeats.
        for (String str : moduleNames) {
            HomeModuleItem moduleItem = findHomeModule(str);
            if (moduleItem != null) {
                arrayList.add(moduleItem);
            }
        }
        return arrayList;
    }
}
