package app.core;

/**
 * A screen with menu actions: the screen base {@link ScreenFragment} under the name many screens use.
 */
public class MenuActionFragment extends ScreenFragment {
}
