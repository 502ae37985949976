/*
 * The view model and presenter are made in onCreate, so they exist before onCreateView binds to
 * them; the texts follow the view model's titles, taps go to the presenter, and the favourite
 * button reads the target from the shared request in ConnectionRequestStore rather than from the
 * view model.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.BindingUtils

/**
 * The kids app's trip search (stack KidsConnection): the chosen avatar, start and target (picked in
 * the location search), the search, which opens the planner's results, and a button that keeps the
 * target as a favourite (a quick-access place, listed by [StationListController]).
 */
class KidsConnectionFragment : ScreenFragment() {
    lateinit var presenter: RequestActions
    private lateinit var viewModel: ConnectionRequestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ConnectionRequestViewModel(requireContext())
        // The presenter works on this screen's view model, so the start and target it picks show
        // up in the texts bound below.
        presenter = RequestActions(viewModel, this, MainConfig.PositioningMode.ANY_INPUT, requireActivity(), FragmentNavigation.of(this))
        presenter.start()
        setTitle(R.string.haf_nav_title_planner)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_kidsapp_connection, container, false)
        // The icon shows the picture of whichever avatar is selected, read from the avatar store's
        // live value.
        BindingUtils.bindDrawable(view.findViewById<ImageView>(R.id.kidsapp_avatar_icon), this,
            AvatarStore.getInstance(requireContext()).selectedAvatarLive.map { it.picture })
        val start = view.findViewById<TextView>(R.id.kidsapp_connection_start)
        BindingUtils.bindText(start, this, viewModel.fromTitle)
        start.setOnClickListener { presenter.selectStart() }
        val target = view.findViewById<TextView>(R.id.kidsapp_connection_target)
        BindingUtils.bindText(target, this, viewModel.toTitle)
        target.setOnClickListener { presenter.selectTarget() }
        view.findViewById<View>(R.id.kidsapp_connection_search).setOnClickListener { presenter.startSearch(false) }
        view.findViewById<View>(R.id.kidsapp_connection_favorite).setOnClickListener {
            // Without a target nothing is saved; otherwise the target is kept as a quick-access
            // favourite.
            ConnectionRequestStore.request.targetLocation?.let {
                FavoriteLocationViewModel(SmartLocation(it), quickAccess = true).saveAsFavorite()
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told of each resume through its lifecycle helper, after the fragment's
        // own resume has run.
        presenter.lifecycleHelper.onResume()
    }
}
