/*
 * Runnable that shows or hides a navigation banner when run, applying the requested visibility
 * only if the banner currently allows navigation.
 */
package app.core;

import de.talnolor.navigation.view.NavigationBannerView;
import de.talnolor.utils.ViewUtils;

public final class BannerVisibilityTask implements Runnable {

    public final boolean visible;
    public final NavigationBannerView banner;

    public BannerVisibilityTask(NavigationBannerView banner, boolean visible) {
        this.banner = banner;
        this.visible = visible;
    }

    @Override
    public final void run() {
        NavigationBannerView banner = this.banner;
        // Both flags must hold; for example visible=true with navigationAllowed=false still hides
        // the banner.
        ViewUtils.setVisible(banner, banner.navigationAllowed && visible);
    }
}
