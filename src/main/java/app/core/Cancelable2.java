/*
 * Adds access to the exception that describes a cancellation.
 */
package app.core;

import de.rendavia.mticket.Cancelable;
import java.util.concurrent.CancellationException;

public interface Cancelable2 extends Cancelable {

    CancellationException getCancellationException();

}
