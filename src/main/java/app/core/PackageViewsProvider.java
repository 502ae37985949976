/*
 * Supplier that, each time it is invoked, returns the built-ins module's package views for the
 * base, collections, ranges and annotation packages.
 */
package app.core;

import java.util.Arrays;

public final class PackageViewsProvider
        implements Function0 {
    public final TypeUtils typeUtils;

    public PackageViewsProvider(TypeUtils typeUtils) {
        this.typeUtils = typeUtils;
    }

    @Override
    public final Object invoke() {
        PackageViewDescriptor[] descriptors = new PackageViewDescriptor[]{
                typeUtils.getBuiltInsModule().getPackage(BuiltInTypes.BUILT_INS_PACKAGE),
                typeUtils.getBuiltInsModule().getPackage(BuiltInTypes.COLLECTIONS_PACKAGE),
                typeUtils.getBuiltInsModule().getPackage(BuiltInTypes.RANGES_PACKAGE),
                typeUtils.getBuiltInsModule().getPackage(BuiltInTypes.ANNOTATION_PACKAGE)
        };
        // Arrays.asList gives a fixed-size list in the order above; adding or removing elements
        // throws.
        return Arrays.asList(descriptors);
    }
}
