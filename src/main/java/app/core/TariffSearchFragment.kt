/*
 * Tariff search screen where the user picks start and target locations and a time. These values
 * live as LiveData in the view model, and observers mirror them into the inputs. The location and
 * time pickers are separate screens whose results come back through FragmentResultManager
 * listeners registered in onAttach. A TariffFilterString set through updateFilter decides which
 * views are visible, how times are formatted and limited, and whether onResume searches on its
 * own. Each search runs on a new thread that passes the view model and filter to a dispatcher with
 * a TariffCallback.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.getLocation
import de.talnolor.utils.setVisible

@StabilityInferred(parameters = 0)
class TariffSearchFragment : ScreenFragment() {

    private var startInput: RequestInputField? = null
    private var targetInput: RequestInputField? = null

    /**
     * Registered with enabled set to false, so it does not take back presses until enabled. Once
     * enabled, back finishes the whole activity instead of just this screen.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    val viewModel = TariffSearchViewModel()
    /**
     * Starts as a filter built from null until updateFilter replaces it. Visibility is applied
     * only in onCreateView, so a filter set afterwards changes formatting and searching but not
     * which views are shown.
     */
    private var searchFilter = TariffFilterString(null)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is removed together
        // with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Both location inputs share this request key, and the request id sent when opening the
        // search decides which value receives the result.
        FragmentResultManager.registerListener("tariffSearchInput", this) { requestKey: String, result: Bundle ->
            if (result.getBoolean("LocationSearch.Canceled")) {
                return@registerListener
            }

            // A result without an id defaults to 0 and therefore goes to the start location.
            val requestId = result.getInt("LocationSearch.ResultId", 0)
            val location = result.getLocation("LocationSearch.ResultLocation")
            // Request id 0 belongs to the start input, 1 to the target input
            val observer = when (requestId) {
                0 -> viewModel.startLocation
                1 -> viewModel.targetLocation
                else -> null
            }
            // Ids other than 0 and 1 are dropped. postValue lets the observers in onCreateView
            // pick up the location on the main thread.
            observer?.postValue(location)
        }
        // The time picked on the date and time screen.
        FragmentResultManager.registerListener(TariffSearchTimePickerFragment.REQUEST_KEY, this) { _: String, result: Bundle ->
            val picked = MyCalendar(result.getLong(TariffSearchTimePickerFragment.RESULT_TIME))
            // The second argument is true when the picked day number equals today's, so only the
            // day is compared, not the time.
            CalendarCallback2(this).onCalendarChanged(picked, picked.getDaysInt() == MyCalendar().getDaysInt())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.haf_screen_tariffsearch, container, false)

        val dateInput = view.findViewById<View>(R.id.date)
        // By De Morgan, the date input is hidden only when the request is fixed and the date is
        // also hidden.
        dateInput.setVisible(!searchFilter.isRequestFixed || !searchFilter.dateHide)

        val startAbandLogo = view.findViewById<View>(R.id.aban_icon)
        // The icon stays visible while at least one of the two location inputs is visible.
        startAbandLogo.setVisible(!searchFilter.sHide || !searchFilter.zHide)

        startInput = view.findViewById(R.id.input_start)
        startInput?.setVisible(!searchFilter.sHide)
        startInput?.setOnClickListener {
            val nav = findNavigation(this)
            // Opens the tariff location search with the start filter. Id 0 and the shared request
            // key route the result back to the listener in onAttach.
            nav.showLocationSearchWithResult(
                searchFilter.sFilter,
                true,
                null,
                LocationSearchFragment.LOCATION_SEARCH_MODE_TARIFF,
                null,
                0,
                "tariffSearchInput"
            )
        }

        viewModel.startLocation.observe(viewLifecycleOwner) { location: Location? ->
            startInput?.setText(location?.name)
            startInput?.contentDescription = requireContext().getString(R.string.haf_descr_tariffsearchscreen_tariff_from, location?.name)
        }

        targetInput = view.findViewById(R.id.input_target)
        targetInput?.setVisible(!searchFilter.zHide)
        targetInput?.setOnClickListener {
            val nav = findNavigation(this)
            // Same call as for the start input, but with the target filter and id 1.
            nav.showLocationSearchWithResult(
                searchFilter.zFilter,
                true,
                null,
                LocationSearchFragment.LOCATION_SEARCH_MODE_TARIFF,
                null,
                1,
                "tariffSearchInput"
            )
        }

        viewModel.targetLocation.observe(viewLifecycleOwner) { location: Location? ->
            targetInput?.setText(location?.name)
            targetInput?.contentDescription = requireContext().getString(R.string.haf_descr_tariffsearchscreen_tariff_to, location?.name)
        }

        view.findViewById<DateTimeButton?>(R.id.button_date)?.apply {
            setOnClickListener {
                // The arguments say whether times are shown and whether a date may be picked. The
                // manipulator reads the current filter at the moment it runs, because searchFilter
                // is accessed through the fragment.
                val dateSelectFragment = TariffSearchTimePickerFragment.newInstance(
                    searchFilter.timeShow,
                    !searchFilter.dateHide,
                    true,
                    0,
                    0
                ).apply {
                    setManipulator { time, step ->
                        this@TariffSearchFragment.searchFilter.manipulateTimes(time, step)
                    }
                }

                findNavigation(this@TariffSearchFragment).navigateTo(dateSelectFragment, 7)
            }

            // Sets the label once from the current value before observing; a null time shows the
            // now string.
            text = formatDateTime(viewModel.time.value, DateFormatType.NORMAL)
            viewModel.time.observe(viewLifecycleOwner) { time: MyCalendar? ->
                text = formatDateTime(time, DateFormatType.NORMAL)
                contentDescription = requireContext().getString(
                    R.string.haf_descr_tariffsearchscreen_date,
                    time?.let { formatDateTime(it, DateFormatType.DESCRIPTION) } ?: requireContext().getString(R.string.haf_date_now)
                )
            }
        }

        view.findViewById<Button?>(R.id.button_now)?.let {
            it.setOnClickListener {
                // Without a positive date limit, "now" is stored as null. Otherwise the earliest
                // allowed day is posted; for example, a dateOffsetMin of 2 gives today plus two
                // days.
                viewModel.time.postValue(
                    if (searchFilter.dateOffsetMin < 1)
                        null
                    else MyCalendar().addDays(searchFilter.dateOffsetMin)
                )
            }
            // Only shown without a date limit and when the date can be chosen
            it.setVisible(searchFilter.dateOffsetMin < 1 && (!searchFilter.isRequestFixed || !searchFilter.dateHide))
        }

        view.findViewById<Button?>(R.id.button_search)?.setOnClickListener {
            // False marks a search started by the user; onResume passes true for automatic
            // searches.
            search(false)
        }

        title = getString(R.string.haf_nav_title_tariffsearch)

        return view
    }

    override fun onResume() {
        super.onResume()

        // The dialog cannot be cancelled, so the user must press OK, which hands the back press to
        // the dispatcher.
        if (!searchFilter.isRequestValid) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.haf_tariffsearch_invalid_filter)
                .setPositiveButton(R.string.haf_ok) { _, _ ->
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                .setCancelable(false)
                .create()
                .show()
        }
        // This runs on every resume while the filter asks for an immediate start, not only on the
        // first one.
        if (searchFilter.start && searchFilter.isRequestValid) {
            search(true)
        }
    }

    /**
     * A null time gives the now string. A fixed request with a visible date gives the time only.
     * Any other visible date gives "date, time", and a hidden date gives the date only.
     */
    fun formatDateTime(calendar: MyCalendar?, dateType: DateFormatType): String {
        return if (calendar == null) {
            getString(R.string.haf_date_now)
        } else if (searchFilter.isRequestFixed && !searchFilter.dateHide) {
            StringUtils.getNiceTime(requireContext(), calendar)
        } else if (!searchFilter.dateHide) {
            "${StringUtils.getNiceDate(requireContext(), calendar, false, dateType)}, ${StringUtils.getNiceTime(requireContext(), calendar)}"
        } else {
            StringUtils.getNiceDate(requireContext(), calendar, false, dateType)
        }
    }

    // Applies a new filter; a negative date limit leaves the selected time untouched
    fun updateFilter(tariffFilterString: TariffFilterString) {

        // The tariff context reaches the view model before the filter itself is replaced.
        viewModel.tariffContext = tariffFilterString.trfContext

        searchFilter = tariffFilterString

        // A limit of 0 posts the current time as a calendar, not null as the now button does. A
        // limit of 3 posts today plus three days.
        if (tariffFilterString.dateOffsetMin >= 0) {
            val calendar = MyCalendar()
            val datelimit = searchFilter.dateOffsetMin
            viewModel.time.postValue(if (datelimit >= 1) calendar.addDays(datelimit) else calendar)
        }

    }

    fun search(silent: Boolean) {
        val filter = searchFilter
        val dispatcher = TariffCallback(requireContext(), findNavigation(this), false, this, silent)
        // The filter reference is captured at call time, so a later updateFilter does not change a
        // search already running. Threads are started without any cancellation.
        Thread(FilterResultDispatcher(viewModel, filter, dispatcher)).start()
    }

}
