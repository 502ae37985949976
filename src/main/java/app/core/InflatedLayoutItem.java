/*
 * Screen item that shows a single layout resource. It inflates the layout lazily on the first
 * createView and returns that same View on every later call. Tasks passed to runTask run at once
 * on the calling thread.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public class InflatedLayoutItem extends TariffItem3 {
    public final BooleanLiveDataHolder viewState = new BooleanLiveDataHolder();
    public final int layoutRes;
    public View inflatedView;

    public InflatedLayoutItem(@NonNull ScreenFragment item, @LayoutRes int resourceId) {
        super(item);
        this.layoutRes = resourceId;
    }

    @Override
    public final LiveDataOwner getViewState() {
        return this.viewState;
    }

    @Override
    public void runTask(@NonNull Task task) {
        task.run();
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        // The layout is inflated once and reused afterwards
        if (this.inflatedView == null) {
            // With attachToRoot false, viewGroup only supplies layout parameters and the caller
            // must add the view; later calls ignore their viewGroup.
            this.inflatedView = LayoutInflater.from(getContext()).inflate(this.layoutRes, viewGroup, false);
        }
        return this.inflatedView;
    }
}
