package app.core;

/**
 * Callback interface for loading text, with start, text and completion events.
 */
public interface TextLoadListener {

    void onStart();

    void onText(CharSequence add);

    void onComplete();

}
