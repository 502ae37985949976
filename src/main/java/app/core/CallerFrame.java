/*
 * A frame that can name the frame that called it.
 */
package app.core;

public interface CallerFrame {
	CallerFrame getCallerFrame();
}
