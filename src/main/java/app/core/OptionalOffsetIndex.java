/*
 * Maps positions for a HeaderAdapter by adding one while the base adapter's header is non-null, so
 * position 0 becomes 1.
 */
package app.core;

public final class OptionalOffsetIndex extends HeaderAdapter.PositionMapper {
    public final HeaderAdapter base;

    public OptionalOffsetIndex(HeaderAdapter adapter, HeaderAdapter outer) {
        super(outer);
        base = adapter;
    }

    @Override
    public final int toAdapterPosition(int position) {
        // one extra slot when a header is present
        return position + (base.header != null ? 1 : 0);
    }
}
