/*
 * A screen model that loads one order by id, polls the usage of its booking and derives many
 * display values from both as LiveData. initClient installs the HTTP client and calls
 * requestDetails, which runs loadOrder under the loading flag; loadOrder fills orderData or
 * errorEvent. startUpdates runs a named loop that calls refreshOrder and then updateUsage every
 * ten seconds. updateUsage publishes state, info, price and the usage itself, then invokes
 * UpdateAvailableOperationsCoroutine for the booking id. executeOperation runs a booking action
 * while operationRunning is set, reports through onOperationResult and then refreshes the usage.
 * orderId must be set before requestDetails, or nothing is loaded.
 */
package haf

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.ApiClient
import app.core.BookingOperations
import app.core.OperationResult
import app.core.OrderWrapper
import app.core.PriceFormatter
import app.core.SpfServiceUtils.isUsageEnded
import app.core.SpfServiceUtils.parseIsoToEpochMillis
import app.core.UpdateAvailableOperationsCoroutine
import app.core.UsageState as BookingState
import de.talnolor.spf.service.BookingStateResponseProperties
import de.talnolor.spf.service.DynamicUsageDto
import de.talnolor.spf.service.GefosOfferRequestProperties
import de.talnolor.spf.service.GefosStateProperties
import de.talnolor.spf.service.GeoLocation
import de.talnolor.spf.service.Graphic
import de.talnolor.spf.service.OperationDto
import de.talnolor.spf.service.OperationResponseDto
import de.talnolor.spf.service.OrderResponseDto
import de.talnolor.spf.service.TierOfferContext
import de.talnolor.spf.service.UsageClientMessage
import de.talnolor.spf.service.UsageTimer
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toStringWithLeadingZeros
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.utils.EmptyContent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

/**
 * Subclasses can override formatter, getSubtitle, onOperationResult and loadOrder; an override of
 * loadOrder must call the super version, because it is marked CallSuper.
 */
open class BookingDetailsViewModel(
  application: Application,
  val service: ApiClient
) : AndroidViewModel(application) {

  val loading = MutableLiveData(false)
  private val errorEvent = MutableLiveData<Event<String?>>()
  open val formatter = PriceFormatter(application)
  /**
   * Stays null until startUpdates first runs; loadOrder restarts polling only when it is non-null.
   */
  var updatesJob: Job? = null

  class RouteInfo(
    val origin: String?,
    val destination: String?,
    val startLocation: GeoLocation?,
    val endLocation: GeoLocation?
  )

  data class SalesPlatformImage(val locator: String, val isUrl: Boolean)

  data class ButtonAttributes(
    val text: String,
    val primary: Boolean,
    val operation: String
  )

  val usageData = MutableLiveData<DynamicUsageDto>()
  private val usageProperties: LiveData<BookingStateResponseProperties?> = usageData.map {
    it?.descriptor?.properties
  }
  private val usageState = MutableLiveData<BookingState>()
  val usageStateData: LiveData<BookingState> = usageState

  val usageInfo = MutableLiveData<BookingInfo>()
  var orderId: String? = null

  /**
   * Usage fetches and order refreshes each go through their own runner, so one kind of request
   * never shares a runner with the other.
   */
  private val usageRunner = ControlledRunner<Unit>()
  private val refreshRunner = ControlledRunner<Unit>()

  private val pendingOperation = MutableLiveData<String?>(null)
  private val operationRunning = MutableLiveData(false)

  internal val operationResponses = MutableLiveData<List<OperationResponseDto>>()
  private val operationNames: LiveData<List<String?>?> = operationResponses.map { list ->
    list?.map {
      it.operation
    }
  }
  val hasOperations = operationNames.map { list -> list?.size ?: 0 > 0 }

  protected val orderData = MutableLiveData<OrderWrapper>()
  private val offerRequestProperties = orderData.map { order ->
    order?.orderResponse?.items?.firstOrNull()?.offer?.requestProperties
  }

  internal val usageMessages = MutableLiveData<List<UsageFlowSteps>>()
  val hasMessages = usageMessages.map { list -> list?.size ?: 0 > 0 }
  val navigationEvent = MutableLiveData<Event<Unit>>()

  val supportHotline = orderData.map { order ->
    val properties = order?.let {
      it.orderResponse.items.firstOrNull()?.bookingInformation?.properties
    }
    (properties as? ProviderContactProperties)?.contact?.supportHotline ?: ""
  }

  protected val usagePrice = MutableLiveData<BookingPrice>()
  val usageDetails: LiveData<List<UsageClientMessage>?> = usageData.map {
    it?.content?.usageDetails
  }

  open fun onOperationResult(operationResult: OperationResult) {}

  val buttonAttributes: LiveData<List<ButtonAttributes>?> =
    operationResponses
      .map { list ->
        list?.filter { it.style != null }?.map {
          ButtonAttributes(
            text = it.style?.buttonText ?: "",
            primary = it.style?.primary ?: false,
            operation = it.operation ?: ""
          )
        }
      }
      .distinctUntilChanged()

  @CallSuper
  fun setUsage(dto: DynamicUsageDto?) {
    usageData.setValue(dto)
    // Keeps the start time as epoch millis; it becomes null when the dto, its descriptor,
    // properties or start time is missing.
    startTimeLive.setValue(dto?.descriptor?.properties?.startTime?.parseIsoToEpochMillis())
  }

  val subtitle = orderData.map { order ->
    getSubtitle(order)
  }

  open fun getSubtitle(order: OrderWrapper?): String? = ""

  val createdAtText = usageData.map { dto ->
    formatter.passThrough(dto?.createdAt)
  }

  val hasCreatedAt = usageData.map { dto -> dto?.createdAt?.let { !it.isBlank() } }

  val maasTutorialUrl = usageData.map { dto ->
    dto?.maasTutorialUrl
  }

  /**
   * The usage state is an input only so that the price text is recomputed on each state change;
   * its value is ignored.
   */
  val priceText = multiMapLiveData(usagePrice, usageStateData) { price, _ ->
    formatter.formatBookingPrice(price?.amount, price?.currency)
  }

  private val usageTimer: LiveData<UsageTimer?> = usageData.map { dto ->
    dto?.content?.data?.timer
  }

  /**
   * switchMap starts a new ticker for each timer value, so the elapsed count restarts from that
   * timer's own reference time.
   */
  val timerText: LiveData<String?> = multiMapLiveData(
    usageTimer.switchMap { timer ->
      val startTime = timer?.referenceTime?.parseIsoToEpochMillis()
      // emits the seconds elapsed since the timer's reference time
      liveData {
        while (true) {
          // Without a reference time nothing is emitted, so timerText keeps its last value while
          // the loop goes on ticking.
          startTime?.let {
            emit(((System.currentTimeMillis() - it) / 1000).toInt())
          }
          delay(1000)
        }
      }
    },
    usageTimer
  ) { elapsedSeconds, timer ->
    if (elapsedSeconds != null && timer != null) {
      val prefix = timer.prefix?.let { "$it " } ?: ""
      // Example: 3725 elapsed seconds give hours 1, minutes 2 and seconds 5; with 125 seconds the
      // hours are 0 and the hour part is left out.
      val hours = elapsedSeconds / 3600
      val minutes = elapsedSeconds / 60 % 60
      val seconds = elapsedSeconds % 60
      val text = hours.takeIf { it != 0 }?.let { "$it:" }
      prefix + ((text ?: "") + minutes.toStringWithLeadingZeros(2) + ":" +
        seconds.toStringWithLeadingZeros(2))
    } else {
      null
    }
  }

  private val startTimeLive = MutableLiveData<Long?>()
  val startTime: LiveData<Long?> = startTimeLive

  /**
   * Minutes between start and end, with a negative span clamped to zero: a span of 2,730,000 ms
   * gives 2730 s and so 45 minutes.
   */
  val durationText = multiMapLiveData(usageProperties, usageStateData) { properties, _ ->
    (if (properties != null) {
      val start = properties.startTime?.parseIsoToEpochMillis()
      val end = properties.endTime?.parseIsoToEpochMillis()
      formatter.formatInteger(
        if (start != null && end != null) {
          ((end - start).coerceAtLeast(0L) / 1000 / 60).toInt()
        } else {
          null
        }
      )
    } else {
      // Becomes the empty string whenever the branch yields null.
      null
    }) ?: ""
  }

  /**
   * Chooses which pair of points to show for the route, recomputed whenever the state, the usage
   * properties or the offer changes.
   */
  private val usageStartAndEndLocations = multiMapLiveData(usageStateData, usageProperties, offerRequestProperties) { state, properties, offerRequestProperties ->
    when {
      // A GefosOfferRequestProperties offer takes the offer's start and end while the usage runs,
      // and null once it has ended; it never falls through to the usage properties.
      offerRequestProperties is GefosOfferRequestProperties -> {
        if (!state.isUsageEnded()) {
          offerRequestProperties.start to offerRequestProperties.end
        } else {
          null
        }
      }

      // A running TierOfferContext usage shows only a start point built from the offer's lat and
      // lng, with no end point.
      !state.isUsageEnded() && offerRequestProperties is TierOfferContext -> {
        GeoLocation(offerRequestProperties.lat, offerRequestProperties.lng) to null
      }

      else -> {
        // In every other case the usage properties supply both points, or null when there are
        // none.
        properties?.let {
          it.startLocation to it.endLocation
        }
      }
    }
  }

  /**
   * The error is read with peek, so this check leaves the event in place for other observers.
   */
  val canExecute = multiMapLiveData(orderData, loading, errorEvent) { order, isLoading, errorEvent ->
    isLoading == false && errorEvent?.peek() == null && order != null
  }

  val showError = multiMapLiveData(loading, errorEvent) { isLoading, error ->
    isLoading == false && error?.peek() != null
  }

  /**
   * Each call builds a new LiveData; it is true only while the operation is listed and no
   * operation is running.
   */
  fun isOperationAvailable(op: String): LiveData<Boolean> =
    multiMapLiveData(operationNames, operationRunning) { operations, running ->
      (operations?.contains(op) ?: false) && running != true
    }

  val canPause = isOperationAvailable("PAUSE_USAGE")
  val canResume = isOperationAvailable("RESUME_USAGE")
  val canEnd = isOperationAvailable("END_USAGE")
  val canCancel = isOperationAvailable("CANCEL")

  val providerInfo = multiMapLiveData(orderData, usageStateData) { order, state ->
    val provider = if (order != null) {
      val entitlementId = order.orderResponse.items?.firstOrNull()?.offer?.provider
      entitlementId
    } else {
      null
    }

    // Pairs the provider of the first order item with the usage state, so either one may be null.
    provider to state

  }

  val locations = multiMapLiveData(orderData, usageStartAndEndLocations) { order, locations ->
    order?.let {
      val orderResponse = it.orderResponse
      val entitlementId = orderResponse.items?.firstOrNull()?.offer?.provider

      val serviceArea = orderResponse.items?.firstOrNull()?.offer?.offerProperties?.serviceAreaFilter

      RouteInfo(
        entitlementId,
        serviceArea,
        locations?.first,
        locations?.second,
      )
    }
  }

  val mainImage = usageData.map {
    it?.graphics?.mainImage?.toSalesImage()
  }

  val providerName = usageData.map { dto: DynamicUsageDto? ->
    dto?.content?.data?.provider?.text
  }

  val providerLogo = usageData.map {
    it?.graphics?.providerLogo?.toSalesImage()
  }

  val origin = usageData.map { dto ->
    dto?.content?.data?.origin
  }

  val destination = usageData.map { dto ->
    dto?.content?.data?.destination
  }

  val hasRoute = multiMapLiveData(origin, destination) { origin, destination ->
    origin?.isNotEmpty() == true && destination?.isNotEmpty() == true
  }

  fun initClient() {
    // The client is replaced before the first request, so requestDetails already uses it.
    service.httpClient = HttpClient(Android) {
      replicateRajssClient()
    }
    requestDetails()
  }

  /**
   * A URL is preferred; without one the resource name is prefixed with haf_ and marked as not a
   * URL.
   */
  fun Graphic.toSalesImage() = url?.let {
    SalesPlatformImage(locator = it, isUrl = true)
  } ?: SalesPlatformImage(locator = "haf_$resName", isUrl = false)

  /**
   * Does nothing while orderId is null.
   */
  fun requestDetails() {
    orderId?.let { id ->
      viewModelScope.launch {
        loading.value = true
        try {
          loadOrder(id)
        } finally {
          // Runs on failure and on cancellation too, so the loading flag is always reset.
          loading.value = false
        }
      }
    }
  }

  @CallSuper
  open suspend fun loadOrder(orderId: String) {
    // Clears the previous error first, so canExecute and showError don't act on a stale message
    // while this request runs.
    errorEvent.setEvent(null)
    // A failure reports its cause's message and a server error reports its first error code;
    // either falls back to unknown error.
    when (val result = service.apiCall<OrderResponseDto>("${service.baseUrl}/entitlement/$orderId/order")) {
      is ApiClient.Result.Failure -> errorEvent.setEvent(result.cause.message ?: "unknown error")
      is ApiClient.Result.ServerError -> errorEvent.setEvent(result.firstErrorCode() ?: "unknown error")
      is ApiClient.Result.Success<*> -> {
        orderData.value = OrderWrapper(result.payload as OrderResponseDto)

        // Polling is restarted only if it was started at some point before. Otherwise a fresh
        // order leaves polling off. Polling's own refresh does not restart it: the new loop would
        // cancel this one before it updates the usage, and refresh again at once.
        if (updatesJob != null && currentCoroutineContext()[CoroutineName] != UPDATES) {
          startUpdates()
        }
      }
    }
  }

  /**
   * Uses the booking id found in the loaded order rather than orderId, and does nothing before any
   * order is loaded; the loading flag is left untouched.
   */
  suspend fun refreshOrder() {
    orderData.value?.findBookingId()?.let {
      refreshRunner.cancelPreviousThenRun {
        loadOrder(it)
      }
    }
  }

  suspend fun updateUsage() {
    orderData.value?.findBookingId()?.let { id ->
      usageRunner.cancelPreviousThenRun {
        when (val result = service.apiCall<DynamicUsageDto>(service.baseUrl + "/usage/" + id, EmptyContent)) {
          is ApiClient.Result.Failure, is ApiClient.Result.ServerError -> {
            // A failed request marks the state UNKNOWN and clears the usage, so every value
            // derived from usageData resets as well.
            usageState.value = BookingState.UNKNOWN
            setUsage(null)
          }

          is ApiClient.Result.Success<*> -> {
            val usageDto = result.payload as DynamicUsageDto

            val type = usageDto.state
            // Task status fields come only from GefosStateProperties of the provider
            // taxi_deutschland; otherwise they are null, while the state and display state are
            // still filled in.
            usageInfo.value = when (val properties = usageDto.descriptor?.properties) {
              is GefosStateProperties -> {
                if (usageDto.provider == "taxi_deutschland") properties else null
              }

              else -> null
            }.let {
              BookingInfo(
                usageDto.state,
                usageDto.content?.data?.displayState,
                it?.taskStatus,
                it?.taskVsStatus
              )
            }

            usageState.value = type

            usagePrice.value = BookingPrice(usageDto.descriptor?.currentPrice)

            setUsage(usageDto)
            // Runs only after a successful fetch, once the new usage has been published.
            UpdateAvailableOperationsCoroutine(this@BookingDetailsViewModel, id)()
          }
        }
      }
    }
  }

  /**
   * The new loop first waits for the old one to be cancelled and to finish, so two polling loops
   * never run at the same time.
   */
  fun startUpdates() {
    val lastJob = updatesJob
    updatesJob = viewModelScope.launch(UPDATES) {
      lastJob?.cancelAndJoin()

      // coroutineScope makes the job last until the loop and all of its children are done.
      coroutineScope {
        runUpdates()
      }
    }
  }

  // Refreshes order and usage every ten seconds until the usage has ended
  internal suspend fun runUpdates() {
    // Reads the state left by the previous updateUsage, so the loop notices the end of the usage
    // only after one fetch has reported it.
    while (!usageStateData.value.isUsageEnded()) {
      refreshOrder()
      updateUsage()
      delay(10000)
    }
  }

  fun executeOperation(operation: String?, action: suspend (String) -> Unit) {
    // Locals are captured by the launched coroutine, so the finally block reports whatever the try
    // or catch left.
    var error: Throwable? = null
    var success = false
    // Does nothing while no order is loaded or no booking id can be found in it.
    orderData.value?.findBookingId()?.let { id ->
      viewModelScope.launch {
        try {
          operationRunning.value = true
          pendingOperation.value = operation
          action(id)
          success = true
          // The refresh sits inside the try, so a failing refresh turns a successful action into a
          // reported failure.
          refreshOrder()
        } catch (exception: Exception) {
          success = false
          error = exception
        } finally {
          pendingOperation.value = null
          operationRunning.value = false
          onOperationResult(
            OperationResult(
              success,
              operation ?: "",
              error
            )
          )
        }
        // Runs after the result is reported, for failed operations as well as successful ones.
        updateUsage()
      }
    }
  }

  /**
   * Runs the given operation through BookingOperations for the booking id taken from the loaded
   * order.
   */
  fun executeOperation(operation: OperationDto) {
    executeOperation(operation.operation) { id ->
      BookingOperations.executeOperation(service, id, operation)
    }
  }
}

/** Names the polling loop of [BookingDetailsViewModel.startUpdates]. */
private val UPDATES = CoroutineName("booking updates")
