/*
 * Defers one of two framework callbacks. Kind 0 hands first as a String and second as a Violation
 * to FragmentStrictMode.a. Any other kind hands first as a SplitListenerWrapper and second as a
 * List to that wrapper's static a. Arguments that don't match the kind fail with a
 * ClassCastException when the runnable runs.
 */
package app.core;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import java.util.List;

public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable11(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                FragmentStrictMode.a((String) first, (Violation) second);
                return;
            default:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) first, (List) second);
                return;
        }
    }
}
