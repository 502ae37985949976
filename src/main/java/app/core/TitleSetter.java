/*
 * Task that sets a screen's title from a string resource, resolving the text only when it runs,
 * against the screen's context at that time.
 */
package app.core;

public final class TitleSetter implements Runnable {
    public final ScreenFragment screen;
    public final int titleResId;

    public TitleSetter(ScreenFragment screen, int titleResId) {
        this.screen = screen;
        this.titleResId = titleResId;
    }

    @Override
    public final void run() {
        int i = ScreenFragment.DEFAULT_FLAGS;
        ScreenFragment screenFragment = this.screen;
        screenFragment.setTitle(screenFragment.requireContext().getString(this.titleResId));
    }
}
