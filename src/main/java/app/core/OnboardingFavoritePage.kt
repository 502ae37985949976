/*
 * Builds one onboarding page where the user picks a favourite location and, unless the page fixes
 * it, a name, all bound to one favourite view model. createView inflates the layout once and
 * reuses it. Each call wires the location picker, avatar, name field, hints and description, then
 * subscribes to the model's message and saved events. Submitting saves only when the current
 * candidate is complete, and keeps the success callback in pendingOnSuccess. The two page variants
 * differ in id, texts and whether the name is fixed.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent

class OnboardingFavoritePage(
    onBoardingScreen: ScreenFragment,
    viewNavigation: ViewNavigationProvider,
    val page: OnboardingPage
) : FavoriteDialogOwnerBase(onBoardingScreen), PermissionsResultListener {
        /**
         * Must be declared before locationInput. That initializer reads favoriteViewModel during
         * construction, so the model is created then, and this field would still be null if the
         * order were swapped.
         */
        private val favoriteViewModelLazy = lazy(QuickAccessViewModelProvider(
            onBoardingScreen, this))
        /**
         * The key includes the page id, so each page has its own key. For example, pageId 1 gives
         * "OnboardingFavorite.1".
         */
        internal val locationInput = SmartLocationSearchPicker(
            onBoardingScreen,
            onBoardingScreen.permissionsRequest,
            viewNavigation,
            favoriteViewModel,
            "OnboardingFavorite.${page.pageId}",
            onBoardingScreen
        )
        /**
         * Set only by onSuccessSubmit, when a complete candidate is being saved.
         */
        var pendingOnSuccess: Runnable? = null
        private var contentView: View? = null
        val favoriteViewModel: FavoriteLocationViewModel
        get() = favoriteViewModelLazy.value

        override fun onPermissionsResult(result: Map<String, Boolean>) {
        locationInput.handlePermissionsResult(result)
    }

        override fun createView(container: ViewGroup): View {
        // A second call reuses the view inflated on the first call. It is inflated with
        // attachToRoot false, so the caller adds it to the container.
        val contentView = this.contentView ?: LayoutInflater.from(context)
            .inflate(
                R.layout.haf_screen_takemethere_item_edit_onboarding,
                container,
                false
            ).also { this.contentView = it }

        locationInput.bind()

        val customAvatar = contentView.findViewById<View>(R.id.layout_avatar)
        customAvatar?.setOnClickListener(AvatarClickListener(this))

        val avatarView: ImageView = contentView.findViewById(R.id.kidsapp_avatar_icon)
        BindingUtils.bindDrawable(avatarView, onboardingScreen, favoriteViewModel.getIcon(context))

        val nameInput = contentView.findViewById<ErasableEditText>(R.id.input_takemethere_name)
        nameInput?.apply {
            bind(favoriteViewModel.aliasData, onboardingScreen,
                AliasInputListener(this@OnboardingFavoritePage)
            )
            val hint = page.nameHintRes
            // The home page has no name hint, so the field keeps its default hint.
            if(hint != null) setEditTextHint(hint)
            visibility = if (page.isNameFixed) View.GONE else View.VISIBLE
        }

        val nameText = contentView.findViewById<TextView>(R.id.text_takemethere_name)
        nameText?.apply {
            BindingUtils.bindText(this, onboardingScreen, favoriteViewModel.aliasData)
            visibility = if (page.isNameFixed) View.VISIBLE else View.GONE
        }

        val locationButton = contentView.findViewById<TextView>(R.id.button_takemethere_location)
        locationButton?.apply {
            BindingUtils.bindText(this, onboardingScreen, favoriteViewModel.nameData)
            setHint(page.locationHintRes)
            setOnClickListener(ClickHandler2(this@OnboardingFavoritePage))
        }
        val onboardingDescription =
            contentView.findViewById<TextView>(R.id.text_takemethere_onboarding_page_description)
        onboardingDescription?.apply { setText(page.descriptionRes) }

        // The observers are tied to the onboarding screen's lifecycle.
        with(favoriteViewModel) {
            messageSource.observeEvent(onboardingScreen, MessageEventAction(this@OnboardingFavoritePage))
            savedEventsSource.observeEvent(onboardingScreen, SavedEventAction(this@OnboardingFavoritePage))
        }

        return contentView
    }

        /**
         * Gives the same lazily created instance as favoriteViewModel.
         */
        override val model: LiveDataOwner
        get() = favoriteViewModelLazy.value

        /**
         * Returns without saving or storing the callback when there is no candidate or it is
         * incomplete, because the null-safe check treats null as not complete.
         */
        override fun onSuccessSubmit(onSuccess: SuccessCallback) {
        val candidate = favoriteViewModel.candidateSource.value as SmartLocationCandidate?
        if (candidate?.isComplete != true) return

        pendingOnSuccess = onSuccess
        favoriteViewModel.saveAsFavorite()
    }

        /**
         * pageId keys the location picker, and a null nameHintRes leaves the name field's hint
         * unset.
         */
        abstract class OnboardingPage(
        val pageId: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val nameHintRes: Int?,
        @StringRes val locationHintRes: Int,
        val isNameFixed: Boolean) {

        /**
         * Home page: id 0, no name hint, fixed name.
         */
        object OnboardingHomePage : OnboardingPage(0,
            R.string.haf_kids_onboarding_home_page_description,
            null, R.string.haf_kids_onboarding_home_page_location_hint, true)

        /**
         * Favourite page: id 1, with a name hint and an editable name.
         */
        object OnboardingKidsFavoritePage : OnboardingPage(1,
            R.string.haf_kids_onboarding_favorite_page_text,
            R.string.haf_kids_onboarding_favorite_page_name_hint,
            R.string.haf_kids_onboarding_favorite_page_location_hint, false)
    }
}
