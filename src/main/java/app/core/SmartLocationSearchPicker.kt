/*
 * Supplies a favorite dialog owner with its pickers and the texts of its dialogs. The constructor
 * derives everything from the given fragment and scope: the context comes from requireContext, so
 * the fragment must be attached, and the launcher is handed on as the delete callback. The scope
 * gets a suffix for each picker, so "fav" becomes "fav.locationSearch" and "fav.iconPicker". The
 * overrides below only pick string resources, apart from the delete message, which is built from
 * the current candidate.
 */
package app.core

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.IconPickerFactoryImplementation

/**
 * Creates the edit dialogs for favorite locations. Is capable of opening a Location Search and an Icon Picker.
 */
class SmartLocationSearchPicker(
    talnolorView: MenuActionFragment,
    activityResultLauncher: ActivityResultLauncher<*>,
    talnolorViewNavigation: ViewNavigationProvider,
    viewModel: FavoriteLocationViewModel,
    scope: String,
    activityResultCaller: ActivityResultCaller,
) : FavoriteDialogOwner(
    context = talnolorView.requireContext(),
    onDeleteCallback = activityResultLauncher,
    viewModel = viewModel,
    locationSearchPicker = LocationSearchFactoryImplementation(
        talnolorViewNavigation,
        talnolorView,
        "$scope.locationSearch"
    ),
    iconPicker = IconPickerFactoryImplementation(
        talnolorViewNavigation,
        talnolorView,
        "$scope.iconPicker"
    ).create(talnolorView.requireContext(), activityResultCaller),
    activityResultCaller = activityResultCaller
) {

    /**
     * The stay and leave labels come from the kids favorite strings, while cancel and delete use
     * the generic ones.
     */
    override fun stayResId() = R.string.haf_kids_stay
    override fun leaveResId() = R.string.haf_kids_leave
    override fun editConfirmCancelResId() = R.string.haf_kids_favorite_edit_confirm_cancel
    override fun cancelResId() = R.string.haf_cancel
    override fun deleteResId() = R.string.haf_delete

    /**
     * The candidate's title is wrapped in strong tags, placed in the format string and parsed as
     * HTML. With no candidate the bold part is empty, and a null parse result gives "".
     */
    override fun deleteConfirmMessage(): CharSequence =
        TalnolorTextUtils.fromHtml(
            context.getString(
                R.string.haf_kids_favorite_edit_confirm_delete,
                "<strong>" +
                    ((viewModel.candidateSource.value as SmartLocationCandidate?)?.title ?: "") +
                    "</strong>"
            )
        ) ?: ""
}
