/*
 * Backs a subscriptions screen by turning the use case's resource stream into two card lists, a
 * detail item for one selected id, loading flags and an error state, and by sending cancel
 * requests. Data flows from the use case through SubscriptionResultFlow, which reports errors,
 * sets the loading flag and unwraps the list. It then goes into the shared subscriptions state,
 * which is split by status into the card lists and, with empty lists dropped, combined with the
 * selected id into the detail item. Errors from every stage end up in uiState.
 */
package de.rendavia.mobility.subscription.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CancelSubscriptionResult
import app.core.CancelSubscriptionUseCase
import app.core.DateValue
import app.core.DetailItem
import app.core.ErrorMessage
import app.core.FormatArg
import app.core.FormattedText
import app.core.GetSubscriptionsUseCase
import app.core.LiteralText
import app.core.PaymentItem
import app.core.PersonalizationItem
import app.core.Resource
import app.core.Subscription
import app.core.SubscriptionCardItem
import app.core.SubscriptionDetail
import app.core.SubscriptionStatus
import app.core.SubscriptionTitle
import app.core.UiResult
import java.text.NumberFormat
import java.time.format.FormatStyle
import java.util.Currency
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SubscriptionViewModel(
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    private val cancelSubscriptionUseCase: CancelSubscriptionUseCase,
) : ViewModel() {

    companion object {
        /**
         * Built from this class's fully qualified name plus a fixed suffix, so the key differs
         * from keys built by other classes.
         */
        val SUBSCRIPTION_ID_EXTRA = "${SubscriptionViewModel::class.java.name}.SUBSCRIPTION_ID"
    }

    /**
     * Starts as EMPTY. The exception handler, a failed detail lookup and any resource carrying a
     * throwable all overwrite it, so only the latest error is kept.
     */
    val uiState = MutableStateFlow<UiResult<Any>>(UiResult.EMPTY)
    /**
     * The subscriptions sharing and the cancel requests run in this scope. Anything they throw
     * becomes an error UiResult instead of an uncaught failure.
     */
    private val exceptionJob = viewModelScope + CoroutineExceptionHandler { _, throwable ->
        uiState.value = UiResult(throwable)
    }
    /**
     * True only while the most recent resource from the use case is Loading. It is written solely
     * in ResultToListCollector.
     */
    private val isLoadingMutable = MutableStateFlow(false)
    /**
     * The server's message (or null) of each refused cancel request. There is no replay or buffer,
     * so a signal emitted while nobody collects is lost.
     */
    private val refreshChannel = MutableSharedFlow<String?>()
    val refreshSignal = refreshChannel.asSharedFlow()

    init {
        // Init blocks and property initializers run in declaration order, so this refresh is
        // requested before subscriptions below exists. Upstream collection starts only once
        // something collects a derived flow.
        getSubscriptionsUseCase.refreshSubscriptions()
    }

    /**
     * Upstream is collected from the first subscriber until 5 seconds after the last one leaves.
     * As a StateFlow it drops an empty list that follows another empty list, for example Loading
     * followed by Error.
     */
    private val subscriptions =
        SubscriptionResultFlow(getSubscriptionsUseCase.subscriptions)
            .stateIn(
                scope = exceptionJob,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )

    /**
     * Holds every subscription that is not ended, as cards, in the order the use case delivered
     * them.
     */
    val cardItemsFlow: Flow<List<SubscriptionCardItem>> = CardItemsFlow(subscriptions)
    /**
     * Holds only ended subscriptions, built with the same card mapping as cardItemsFlow.
     */
    val detailItemsFlow: Flow<List<SubscriptionCardItem>> = DetailItemsFlow(subscriptions)
    /**
     * Exposes the same MutableStateFlow instance, not a read-only view.
     */
    val isLoading = isLoadingMutable
    val selectedSubscriptionId = MutableStateFlow<Long?>(null)
    val isCancelActionLoading = MutableStateFlow(false)
    /**
     * Drops empty lists, so the detail keeps the last non-empty list while a reload emits an empty
     * one. Ended subscriptions are not removed here.
     */
    private val activeSubscriptions = ActiveSubscriptionsFlow(subscriptions)
    /**
     * Null ids are dropped, so subscriptionDetailItem stays null until an id is set. From then on,
     * combine re-runs on each new id or list.
     */
    private val selectedFlow = selectedSubscriptionId.filterNotNull()

    /**
     * Shared in viewModelScope rather than exceptionJob, because lookup failures are already
     * caught by runCatching.
     */
    val subscriptionDetailItem = combine(activeSubscriptions, selectedFlow) { list, id ->
        runCatching {
            // first throws NoSuchElementException when the id is missing, and toDetailItem throws
            // IllegalStateException for an ended subscription. In either case uiState gets the
            // default error and null is emitted.
            list.first { it.subscriptionId == id }.toDetailItem()
        }.onFailure {
            uiState.value = UiResult(
                ErrorMessage(R.string.eos_mob_core__error_message_default, throwable = it)
            )
        }.getOrNull()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * Terminates the subscription at the end of its current period. Once the server took it, the
     * list is loaded again (the subscription comes back cancelled); a refusal goes to refreshSignal.
     */
    fun cancelAction(subscriptionId: Long) {
        exceptionJob.launch {
            isCancelActionLoading.value = true
            try {
                // On Success, the cancelled subscription reaches the lists only through the
                // refreshed use-case flow. emit on the buffer-less channel can suspend until
                // current collectors take the message, and the loading flag stays true during that
                // time.
                when (val result = cancelSubscriptionUseCase.cancelSubscription(subscriptionId)) {
                    is CancelSubscriptionResult.Success -> getSubscriptionsUseCase.refreshSubscriptions()
                    is CancelSubscriptionResult.Failure -> refreshChannel.emit(result.message)
                }
            } finally {
                // Runs after success, refusal, a thrown error or cancellation, so the flag is
                // false once the coroutine ends.
                isCancelActionLoading.value = false
            }
        }
    }

    private fun Subscription.toDetailItem(): DetailItem {
        // Fails with IllegalStateException for an ended subscription before any mapping is done.
        check(status !is SubscriptionStatus.SubscriptionEnded)

        val id = subscriptionId
        // Active items show the optional cancelDate and the nextDate. Cancelled items show the
        // optional invoiceDate and the endDate. All dates use the short style.
        val detailItem = when (status) {
            is SubscriptionStatus.SubscriptionActive -> SubscriptionDetail(
                title = name,
                subtitle = LiteralText(priceLong),
                image = image,
                date = status.cancelDate?.let { DateValue(it.toLocalDate(), FormatStyle.SHORT) },
                dateTitle = DateValue(status.nextDate.toLocalDate(), FormatStyle.SHORT),
                isCancelled = false,
            )

            is SubscriptionStatus.SubscriptionCancelled -> SubscriptionDetail(
                title = name,
                subtitle = LiteralText(priceLong),
                image = image,
                date = status.invoiceDate?.let { DateValue(it.toLocalDate(), FormatStyle.SHORT) },
                dateTitle = DateValue(status.endDate.toLocalDate(), FormatStyle.SHORT),
                isCancelled = true,
            )

            else -> throw IllegalArgumentException()
        }
        // price here is still the Subscription property. The local price declared further down
        // shadows it only from that line on.
        val amount = price.amount
        val currency = price.currency
        // Symbol and placement come from the default locale, and the number of digits comes from
        // the currency. For example, 9.5 in a two-digit currency prints 9.50, and 1200 in a
        // zero-digit currency prints with no decimals. Currency.getInstance throws for a value it
        // does not recognise, and runCatching in subscriptionDetailItem reports that.
        val currencyFormat =
            NumberFormat.getCurrencyInstance().apply {
                val currencyInstance = Currency.getInstance(currency)
                this.currency = currencyInstance
                minimumFractionDigits = currencyInstance.defaultFractionDigits
                maximumFractionDigits = currencyInstance.defaultFractionDigits
            }
        // The formatter rounds to the currency's digits, so 9.999 in a two-digit currency prints
        // 10.00.
        val formattedPrice = currencyFormat.format(amount.toDouble())

        val title = SubscriptionTitle(name = name, subtitle = null, price = formattedPrice)
        // A null personalization or payment method gives a null item, not an empty one.
        val personalizationItem = personalization?.let {
            PersonalizationItem(it.firstName, it.lastName)
        }
        val paymentMethodItem = paymentMethod?.let {
            PaymentItem(it.image, it.headline, it.subtitle)
        }
        val price = priceLong
        // Only a cancelled subscription gets an info text, which is formatted with its endDate.
        val text = when (status) {
            is SubscriptionStatus.SubscriptionActive -> null
            is SubscriptionStatus.SubscriptionCancelled -> FormattedText(
                res = R.string.eos_mob_subscription__detail_cancelled_info_format,
                formatArgs = arrayOf<FormatArg>(
                    DateValue(status.endDate.toLocalDate(), FormatStyle.SHORT)
                )
            )

            else -> throw IllegalArgumentException()
        }
        // True only for an active subscription that has cancelAtPeriodEnd set. Every other status
        // gives false.
        val loading =
            (status as? SubscriptionStatus.SubscriptionActive)?.cancelAtPeriodEnd ?: false
        return DetailItem(
            id = id,
            subscription = detailItem,
            title = title,
            personalization = personalizationItem,
            payment = paymentMethodItem,
            price = price,
            info = text,
            isLoading = loading
        )
    }

    /**
     * Covers all three statuses without an else branch, unlike toDetailItem. An active
     * subscription without a cancelDate and an ended one both get a null invoiceInfo.
     */
    private fun Subscription.toCardItem(): SubscriptionCardItem {
        return SubscriptionCardItem(
            title = name,
            price = LiteralText(priceLong),
            image = image,
            subscriptionId = subscriptionId,
            invoiceInfo = when (status) {
                is SubscriptionStatus.SubscriptionActive -> status.cancelDate?.let {
                    FormattedText(
                        res = R.string.eos_mob_subscription__card_invoice_date_format,
                        formatArgs = arrayOf<FormatArg>(
                            DateValue(it.toLocalDate(), FormatStyle.SHORT)
                        )
                    )
                }

                is SubscriptionStatus.SubscriptionEnded -> null

                is SubscriptionStatus.SubscriptionCancelled -> FormattedText(
                    res = R.string.eos_mob_subscription__card_cancelled_to_format,
                    formatArgs = arrayOf<FormatArg>(
                        DateValue(status.endDate.toLocalDate(), FormatStyle.SHORT)
                    )
                )
            }
        )
    }

    /**
     * Each collect starts a fresh collection of source. It is an inner class so that its collector
     * can write uiState and isLoadingMutable as side effects of every emission.
     */
    private inner class SubscriptionResultFlow(private val source: Flow<Resource<List<Subscription>>>) :
        Flow<List<Subscription>> {
        override suspend fun collect(collector: FlowCollector<List<Subscription>>) {
            source.collect(ResultToListCollector(collector))
        }

        private inner class ResultToListCollector(private val downstream: FlowCollector<List<Subscription>>) :
            FlowCollector<Resource<List<Subscription>>> {
            /**
             * Example: Loading emits an empty list and sets isLoading to true. A later Success
             * with three subscriptions sets isLoading to false and emits those three.
             */
            override suspend fun emit(value: Resource<List<Subscription>>) {
                // Any attached error is reported, whatever the state of the resource
                val throwable = value.throwable
                if (throwable != null) {
                    uiState.value = UiResult(
                        ErrorMessage(
                            infoRes = R.string.eos_mob_subscription__list_error_message,
                            throwable = throwable
                        )
                    )
                }
                isLoadingMutable.value = value is Resource.Loading

                // Only a successful result passes its list on
                val result: List<Subscription> = when (value) {
                    is Resource.Success -> value.data
                    is Resource.Error -> emptyList()
                    is Resource.Loading -> emptyList()
                }

                downstream.emit(result)
            }
        }
    }

    /**
     * Each emission is filtered and mapped in full again, and nothing is cached between emissions.
     */
    private inner class CardItemsFlow(private val source: Flow<List<Subscription>>) :
        Flow<List<SubscriptionCardItem>> {
        override suspend fun collect(collector: FlowCollector<List<SubscriptionCardItem>>) {
            source.collect(CardItemsCollector(collector))
        }

        private inner class CardItemsCollector(private val downstream: FlowCollector<List<SubscriptionCardItem>>) :
            FlowCollector<List<Subscription>> {
            override suspend fun emit(value: List<Subscription>) {
                downstream.emit(
                    value
                        .filterNot { it.status is SubscriptionStatus.SubscriptionEnded }
                        .map { it.toCardItem() }
                )
            }
        }
    }

    /**
     * Mirrors CardItemsFlow with the filter inverted, so each subscription lands in exactly one of
     * the two card lists.
     */
    private inner class DetailItemsFlow(private val source: Flow<List<Subscription>>) :
        Flow<List<SubscriptionCardItem>> {
        override suspend fun collect(collector: FlowCollector<List<SubscriptionCardItem>>) {
            source.collect(DetailItemsCollector(collector))
        }

        private inner class DetailItemsCollector(private val downstream: FlowCollector<List<SubscriptionCardItem>>) :
            FlowCollector<List<Subscription>> {
            override suspend fun emit(value: List<Subscription>) {
                downstream.emit(
                    value
                        .filter { it.status is SubscriptionStatus.SubscriptionEnded }
                        .map { it.toCardItem() }
                )
            }
        }
    }

    /**
     * A plain nested class, because it needs no ViewModel state. Skipping empty lists also skips
     * the initial emptyList of subscriptions, so the detail lookup only runs on lists with at
     * least one entry.
     */
    private class ActiveSubscriptionsFlow(private val source: StateFlow<List<Subscription>>) :
        Flow<List<Subscription>> {
        override suspend fun collect(collector: FlowCollector<List<Subscription>>) {
            source.collect(NonEmptyListCollector(collector))
        }

        private class NonEmptyListCollector(private val downstream: FlowCollector<List<Subscription>>) :
            FlowCollector<List<Subscription>> {
            override suspend fun emit(value: List<Subscription>) {
                if (value.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
        }
    }
}
