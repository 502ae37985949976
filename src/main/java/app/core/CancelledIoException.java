/*
 * IOException subtype with no fields or constructors beyond the default one.
 */
package app.core;

import java.io.IOException;

public final class CancelledIoException extends IOException
{
}
