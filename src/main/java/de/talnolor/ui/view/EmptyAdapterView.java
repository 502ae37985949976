/*
 * Shows a loading spinner or a text message in place of an empty list. Both constructors call
 * initViews, which inflates the layout, finds both views and switches to progress mode.
 * setProgressMode stores the flag and hands the visible change to a ProgressModeRunnable through
 * AppUtils.runOnUiThread.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import app.core.ProgressModeRunnable;

public class EmptyAdapterView extends FrameLayout
{
    public ProgressBar progressBar;
    public TextView emptyText;
    public boolean progressMode;

    @MainThread
    public EmptyAdapterView(Context context)
    {
        super(context);
        initViews();
    }

    @MainThread
    public EmptyAdapterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public final void initViews()
    {
        LayoutInflater.from(getContext())
                      .inflate(R.layout.haf_view_empty_adapter, this, true);
        progressBar = findViewById(R.id.list_empty_loading);
        emptyText = findViewById(R.id.list_empty);
        // LinkMovementMethod makes links in the message text respond to taps.
        emptyText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        // Every new instance therefore starts in progress mode.
        setProgressMode(true);
    }

    public void setProgressMode(boolean mode)
    {
        progressMode = mode;

        AppUtils.runOnUiThread(new ProgressModeRunnable(this, 1));

    }

    public void setText(CharSequence text)
    {
        // Only the message changes here; the progress mode stays as it was.
        emptyText.setText(text);
    }
}
