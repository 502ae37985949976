/*
 * Base for an options screen that edits request parameters held in a view model. onAttach sets the
 * title from the option group and adds reset and optional refresh menu actions; onCreateView
 * creates the presenter, builds the option views and sets up swipe refresh. The presenter lives
 * from onCreateView to onDestroyView, so menu and refresh callbacks use safe calls and do nothing
 * while no view exists. submitResult hands the params to a result key taken from the arguments and
 * stores them; with back handling on, it runs before the screen closes.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.tracking.Webbug
import de.talnolor.ui.viewmodel.RequestParamsViewModel
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.putRequestParams

@StabilityInferred(parameters = 0)
abstract class BaseOptionsFragment<RP : RequestParams> : MenuActionFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null both before the view exists
     * and after it is gone.
     */
    var presenter: RequestOptionsScreen? = null

    abstract fun getOptionUiGroup(): OptionUiGroup

    /** The navigation of the activity this screen is in. */
    val navigator: FragmentNavigation get() = FragmentNavigation.of(this)
    abstract val viewModel: RequestParamsViewModel<RP>

    /**
     * If `true`, the back button press is intercepted to submit the result before closing the screen.
     */
    abstract fun shouldHandleBackPress(): Boolean

    /**
     * Called, when the option request is being reset into the default configuration
     */
    open fun onOptionsReset() {}

    /**
     * Registers a [SelectionObserver] with the presenter.
     */
    open fun observeSelection() {
        // Registers nothing if called while no presenter exists.
        presenter?.let { updaterPresenter ->
            val observer = SelectionObserver(updaterPresenter)
            updaterPresenter.selection.observe(observer)
        }
    }

    /**
     * @return a new presenter
     */
    abstract fun createPresenter(context: Context): RequestOptionsScreen

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val group = getOptionUiGroup()
        // R.string.haf_options is passed as the default for the lookup by the group's nameId.
        val title = TalnolorTextUtils.getResourceStringByName(context, group.nameId, R.string.haf_options)
        setTitle(title)

        // The subclass hook runs before the presenter resets, so the subclass can clear its own
        // state first.
        addSimpleMenuAction(R.string.haf_reset, 0) {
            onOptionsReset()
            presenter?.onResetClicked()
        }
        // Shown only when the subclass supports refresh and the app setting allows it; refreshing
        // reuses the reset path.
        if (supportsRefresh() && AppSettings.instance.isRefreshEnabled()) {
            addMenuAction(RefreshMenuAction(5) {
                presenter?.onResetClicked()
            })
        }
    }

    /**
     * Tells whether this options page supports refreshing
     *
     * @return `true` to support, `false` otherwise
     */
    open fun supportsRefresh() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldHandleBackPress()) {
            // Registered with this fragment as lifecycle owner, so the dispatcher drops the
            // callback when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    submitResult()
                    // Without disabling, goBack would reach this callback again, submit a second
                    // time and never leave the screen.
                    isEnabled = false // the navigator's back goes through the dispatcher again
                    provideTalnolorViewNavigation().goBack()
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val presenter = createPresenter(context)
        // Stored before the views are built, so menu actions added in onAttach reach this
        // presenter from now on.
        this.presenter = presenter
        presenter.linkListener = WebLinkHandler()

        val view = inflater.inflate(R.layout.haf_screen_options, container, false) as ViewGroup
        // Option views are built only if the layout has the container; tooltipBuilder must be set
        // before buildViews uses it.
        view.findViewById<ViewGroup>(R.id.layout_options_container)?.let { parent ->
            presenter.tooltipBuilder = tooltipBuilder
            presenter.buildViews(parent, presenter.options)
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.let { refreshLayout ->
            setupSwipeRefresh(refreshLayout)
        }
        return view
    }

    open fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshLayout)
        // The listener is still attached when disabled, but the layout does not fire it.
        swipeRefreshLayout.isEnabled = supportsRefresh() && AppSettings.instance.isSwipeRefreshEnabled()
        swipeRefreshLayout.setOnRefreshListener {
            presenter?.onResetClicked()
        }
    }

    final override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first, and only when the group has a tracking key.
        getOptionUiGroup().trackingKey?.let { key -> Webbug.trackScreen(requireActivity(), key) }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the presenter together with the view, so later callbacks find null.
        presenter = null
    }

    open fun submitResult() {
        arguments?.run {
            // A result is delivered only when the arguments carry a request code; the params are
            // stored in either case.
            getString("de.talnolor.fragmentarguments.RQ_CODE")?.let {
                FragmentResultManager.deliverResult(it, Bundle().putRequestParams("de.talnolor.fragmentresults.RQ_PARAMS", viewModel.params.value))
            }
        }
        viewModel.apply {
            // Stores liveParams, while the delivered result reads params.value.
            liveParams.value?.let { dataSource.storeParams(it) }
        }
    }

    /**
     * Callback from the [RequestOptionsScreen] to show webLinks
     */
    inner class WebLinkHandler : RequestOptionsScreen.LinkListener {

        override fun onLinkClicked(url: String, title: String?) {
            val navigation = provideTalnolorViewNavigation()
            // The URL is passed through UrlParamBuilder before the web screen gets it, and the
            // external-browser flag is set to true.
            val resultUrl = UrlParamBuilder.buildUrl(requireContext(), url)
            val screen = WebViewFragment()
            screen.arguments = Bundle().apply {
                putString("de.talnolor.framework.WebViewScreen.URL", resultUrl)
                putString("de.talnolor.framework.WebViewScreen.TITLE", title)
                putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
            }
            navigation.showScreen(screen, 7)
        }
    }
}
