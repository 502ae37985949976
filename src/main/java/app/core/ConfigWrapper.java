/*
 * A FlyoutController callback that only holds a LocationFlyout.
 */
package app.core;

public final class ConfigWrapper implements FlyoutController.Callback {
    public final LocationFlyout flyout;

    public ConfigWrapper(LocationFlyout flyout) {
        this.flyout = flyout;
    }
}
