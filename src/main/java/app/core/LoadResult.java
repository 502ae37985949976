/*
 * Immutable holder pairing loaded data with the rewindable source it came from and the options
 * used to load it.
 */
package app.core;

public final class LoadResult<DataType> {
    public final DataRewindable<DataType> source;
    public final DataType data;
    public final Options options;

    public LoadResult(DataRewindable<DataType> dataRewindable, DataType datatype, Options options) {
        this.source = dataRewindable;
        this.data = datatype;
        this.options = options;
    }
}
