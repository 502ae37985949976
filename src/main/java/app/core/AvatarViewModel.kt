package app.core

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

/** The avatar shown on the onboarding's avatar page: the one chosen in the [AvatarStore]. */
class AvatarViewModel(application: Application) : AndroidViewModel(application), LiveDataOwner {
    private val store = AvatarStore.getInstance(application)

    val avatarDrawable = MediatorLiveData<Drawable?>().apply {
        addSource(store.selectedAvatarLive) { value = it.picture }
    }

    /** The page is complete once an avatar shows. */
    override fun getLiveData(): LiveData<Boolean> = avatarDrawable.map { it != null }

    /** Stops following the store. */
    fun release() {
        avatarDrawable.removeSource(store.selectedAvatarLive)
    }
}
