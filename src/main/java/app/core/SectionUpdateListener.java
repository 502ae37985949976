package app.core;

/**
 * What a section strategy ({@link ConnectionSectionFilter}) reports to: the navigation that steps through the
 * connection ({@code SectionNavigationManager}), which the strategies cast back to.
 */
public interface SectionUpdateListener {
}
