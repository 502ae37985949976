package de.rendavia.mobility.ticket.ui.nativeticket

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import de.rendavia.mobility.ticket.ui.applyStatusBarColor
import de.rendavia.mobility.ticket.ui.onPrimaryColor
import de.rendavia.mobility.ticket.ui.primaryColor
import app.core.ComponentHolder
import app.core.TicketViewVisitor
import app.core.ViewModelFactory
import app.core.collectErrors
import kotlinx.coroutines.launch

class NativeTicketActivityCompose : AppCompatActivity() {

    lateinit var viewModelFactory: ViewModelFactory.Factory
    /**
     * Created lazily on first read, so viewModelFactory must be assigned before then or the
     * lateinit read throws.
     */
    private val viewModel: NativeTicketViewModel by viewModels { viewModelFactory.create(this, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent: ComponentHolder = ComponentHolder.from(this)
        val visitor: TicketViewVisitor = appComponent.getComponent(this, TicketViewVisitor::class.java)
        // Runs before the first read of viewModel.
        visitor.onNativeTicket(this)

        // Read once into locals so the composition captures fixed colors instead of re-reading the
        // intent.
        val primaryColor = primaryColor
        val onPrimaryColor = onPrimaryColor

        applyStatusBarColor(primaryColor)
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings rather than null.
        viewModel.consume(
            NativeTicketViewModel.Start(
                sourceKey = intent.getStringExtra("sourceKey") ?: "",
                ticketId = intent.getStringExtra("ticketId") ?: ""
            )
        )

        setContent {
            val ticketState = viewModel.ticketState.collectAsState()
            val securityState = viewModel.securityState.collectAsState()
            val entitlementCode = viewModel.entitlementCode.collectAsState()
            val animatedLogoState = viewModel.animatedLogoState.collectAsState()
            val logoBitmap = viewModel.logoBitmap.collectAsState()

            MaterialTheme(
                colorScheme = lightColorScheme(
                    primary = Color(primaryColor),
                    onPrimary = Color(onPrimaryColor)
                )
            ) {
                NativeTicketScreen(
                    ticketState = ticketState.value,
                    securityState = securityState.value,
                    entitlementCode = entitlementCode.value,
                    animatedLogoState = animatedLogoState.value,
                    logoBitmap = logoBitmap.value,
                    toggleScreenBrightness = {
                        val layoutParams = window.attributes
                        if(layoutParams.screenBrightness < 0f) layoutParams.screenBrightness = 1f
                        else layoutParams.screenBrightness = -1f
                        window.attributes = layoutParams
                    },
                    finish = {
                        finish()
                    },
                    ticketAction = { actionId ->
                        lifecycleScope.launch { viewModel.performTicketAction(this@NativeTicketActivityCompose, actionId) }
                    },
                )
            }
        }

        // This screen has no NavController; any error result closes the activity.
        collectErrors(viewModel.uiState, { error("NavController not available") }, "${NativeTicketActivityCompose::class.java.name}.ERROR_KEY") { finish() }
    }

}
