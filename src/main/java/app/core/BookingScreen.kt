package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeNextEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A Base Class for a BookingScreen which uses a base layout with view navigation.
 * This class abstracts away the login flow.
 * To implement a new Screen one just need to implement [createContent].
 */
abstract class BookingScreen : BaseFragment3() {

    /**
     * The view model shared with the activity, stored under [screenTag].
     */
    protected val viewModel: BookingViewModel by lazy {
        // Keyed by screenTag, so screens on the same navigation stack share one view model through
        // the activity.
        ViewModelProvider(requireActivity())[screenTag, BookingViewModel::class.java]
    }

    /**
     * The service that provides the current login state
     */
    private val bookingComponent by lazy {
        SpfServiceUtils.createSpfService(requireContext())
    }

    private var rootLayout: ConstraintLayout? = null

    // Observer for receiving the login event
    private val loginSuccessReceiver = Observer<Unit> {
        lifecycleScope.launch {
            // Re-reads the login state, so the event alone never swaps in the content without a
            // login.
            if (bookingComponent.loginStateProvider() != null) {
                loginFragment?.let {
                    MainScope().launch {
                        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                        // Uses the bundle kept in onCreateView, since the event arrives outside
                        // onViewCreated.
                        attachContent(savedState)
                    }
                }
            }
        }
    }

    // Observer for receiving the logout event
    private val loginFailureObserver = Observer<LoginFailureEvent> {
        // Only a cancelled login navigates back; other failures leave the login screen in place.
        if (it is LoginFailureEvent) {
            if (it is LoginCancelledEvent) {
                findViewNavigation()?.goBack()
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.savedState = savedInstanceState
        return ConstraintLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A generated id lets the login fragment use this layout as its container.
            id = View.generateViewId()
        }.also { rootLayout = it }
    }

    @CallSuper
    final override fun onDestroyView() {
        super.onDestroyView()
        // The login view and the content are each added as the only child, so one child means
        // something is attached.
        if((rootLayout?.childCount ?: 0) == 1) {
            onContentDetached()
        }
    }

    private fun addLoginFragment(view: View) {
        loginFragment?.let { fragment ->
            childFragmentManager.beginTransaction()
                    .add(view.id, fragment, "loginScreen")
                    .commitAllowingStateLoss()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login state is read off the main thread; the observer registrations below switch to
        // Main because LiveData observation must happen there.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val loginState = bookingComponent.loginStateProvider()
            withContext(Dispatchers.Main) {
                // Registered in both branches, so a login finishing while the login screen is
                // shown still replaces it with the content.
                BookingEvents.loginSuccessEvent.observeNextEvent(this@BookingScreen.viewLifecycleOwner, "de.talnolor.tariff.xbook.ui.BookingScreen", loginSuccessReceiver)
            }

            if(loginState != null) {
                withContext(Dispatchers.Main) {
                    attachContent(savedInstanceState)
                }
            } else  {
                withContext(Dispatchers.Main) {
                    BookingEvents.loginFailureEvent.observeNextEvent(this@BookingScreen.viewLifecycleOwner, "de.talnolor.tariff.xbook.ui.BookingScreen", loginFailureObserver)
                    addLoginFragment(view)
                }
            }
        }
    }

    private fun attachContent(savedInstanceState: Bundle?) {
        rootLayout?.apply {
            addView(createContent(LayoutInflater.from(requireContext()), this))
        }
        // When not resumed, onResume calls onContentReady later instead.
        if(isResumed) {
            onContentReady()
        }
    }


    /**
     * Initiates the Content for this Screen.
     */
    abstract fun createContent(inflater: LayoutInflater, parent: ConstraintLayout): View

    /**
     * Call back function for when the content was attached while the screen is resumed,
     * and for each resume while the root layout holds a single child.
     */
    protected open fun onContentReady() {}

    /**
     * Call back function for when the Content will be Detached.
     */
    protected open fun onContentDetached() {}

    override fun onResume() {
        super.onResume()
        if (rootLayout?.childCount ?: 0 == 1) { // only one child when there is either login screen or content
            onContentReady()
        }
    }

    protected val screenTag by lazy {
        val currentStackTag = findViewNavigation()?.currentStack?.tag
        // Without a navigation stack, all such screens share the "Booking" view model.
        currentStackTag ?: "Booking" // fallback
    }

    private var savedState: Bundle? = null

    open fun onRequestPermissionsResult(result: Map<String, Boolean>) {}

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        onRequestPermissionsResult(result)
    }

    /** Shows [view] while [visible] is true (else gone), for the lifetime of the screen's view. */
    fun bindVisible(view: View?, visible: LiveData<Boolean>) {
        if (view != null) BindingUtils.bindVisibleOrGone(view, viewLifecycleOwner, visible)
    }

    /** Opens [link]; a booking link (xbook) is searched again with its request through [search]. */
    fun callLink(link: ExternalLink, search: (RequestParams3) -> Unit) {
        val requestParams = link.requestParams
        if (link.type == ContentLinkType.TARIFF_XBOOK && requestParams != null) {
            search(requestParams)
        } else {
            LinkHandler.open(requireActivity(), link, FragmentNavigation.getNavigation(this), null)
        }
    }

    /**
     * Null when the loaded class is not a Fragment; then no login screen is added.
     */
    private val loginFragment by lazy { Class.forName("de.talnolor.openid.OpenIdLoginDialog").newInstance() as? Fragment }
}

/** The booking screens' base under the name its subclasses use. */
typealias BaseBookingFragment = BookingScreen
