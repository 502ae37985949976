/*
 * Concrete BaseView with no members of its own; all behavior is inherited.
 */
package app.core;

public class DefaultBaseView extends BaseView {
}
