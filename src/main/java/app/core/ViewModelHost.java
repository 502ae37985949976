/*
 * Component host that also exposes route information as a ClassDescriptor.
 */
package app.core;

public interface ViewModelHost extends ComponentHost {
    ClassDescriptor getRouteInfo();
}
