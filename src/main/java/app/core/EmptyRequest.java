/*
 * LocationHandler subtype whose protected constructor passes null for all seven arguments.
 */
package app.core;

public final class EmptyRequest extends LocationHandler
{

    /**
     * constructor
     */
    protected EmptyRequest()
    {
        super(null, null, null, null, null, null, null);
    }

}
