package app.core;

/**
 * Gets the live navigation of NavigationService once a screen has bound the service
 * (NavigationManagerProvider), again after each new binding.
 */
public interface NavigationManagerCallback {
    void onNavigationManagerBound(SectionNavigationManager navigationManager);
}
