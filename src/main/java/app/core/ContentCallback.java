package app.core;

import androidx.compose.runtime.Composer;

/** Composable content taking the composer and the changed flags. */
public interface ContentCallback {
    Object invoke(Composer composer, Integer changed);
}
