package app.core;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Menu builder whose sub menus are {@link NestedSubMenu} instances.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SubMenuAwareMenuBuilder extends MenuBuilder {

    protected SubMenuAwareMenuBuilder(@NonNull Context context) {
        super(context);
    }

    /**
     * Add a sub menu with the given parameters.
     *
     * @param group: The group identifier that this item should be a part of
     * @param id:    Item ID
     * @param order: The order for the item
     * @param title: The text to display for the item
     * @return the created sub menu
     */
    @NonNull
    @Override
    public SubMenu addSubMenu(int group, int id, int order, CharSequence title) {
        // addInternal assigns the item's group, id and order. Attaching the sub menu afterwards
        // makes this item open it.
        final MenuItemImpl item = (MenuItemImpl) addInternal(group, id, order, title);
        final NestedSubMenu subMenu = new NestedSubMenu(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
