/*
 * Menu item with one shared instance, reached through INSTANCE.
 */
package app.core;

public final class SingletonMenuItem extends BaseMenuItem {
    public static final SingletonMenuItem INSTANCE = new SingletonMenuItem();
}
