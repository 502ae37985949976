package app.core;

import android.os.Handler;

/**
 * Plain Handler subclass with no overrides.
 */
public final class MainHandler extends Handler {
}
