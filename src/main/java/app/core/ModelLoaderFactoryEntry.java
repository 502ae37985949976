/*
 * Fixes ModelLoaderFactory's type arguments to SourceModel and TargetResource and adds no members.
 */
package app.core;

import unnamed.SourceModel;

public final class ModelLoaderFactoryEntry extends ModelLoaderFactory<SourceModel, TargetResource> {
}
