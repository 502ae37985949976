/*
 * Resolves a class descriptor from a route info source.
 */
package app.core;

public interface ValueResolver2 {
    ClassDescriptor resolve(RouteInfoSource routeInfoSource);
}
