/*
 * Exposes one Boolean LiveData that starts as true. Observers use getLiveData, and updates go
 * through the public mutable field.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class BooleanLiveDataHolder implements LiveDataOwner {
    @NonNull
    public final MutableLiveData liveData = new MutableLiveData<>(Boolean.TRUE);

    @Override
    @NonNull
    public final LiveData<Boolean> getLiveData()
    {
        return liveData;
    }
}
