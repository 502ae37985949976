/*
 * Shows a ticket in a web view screen under a Material theme built from the app's primary colours,
 * and passes the screen's action ids to the view model's action use case. onCreate first injects
 * the factory through the component visitor, because the view model is built from that factory on
 * first access. The composed content follows the view model's ticket flow and renders nothing
 * until a ticket is present. Errors from the state flow are collected, and they end the activity.
 */
package de.rendavia.mobility.ticket.ui.webticket

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import de.rendavia.mobility.ticket.ui.applyStatusBarColor
import de.rendavia.mobility.ticket.ui.onPrimaryColor
import de.rendavia.mobility.ticket.ui.primaryColor
import app.core.ComponentProvider
import app.core.TicketViewVisitor
import app.core.WebViewTicketScreen
import haf.ViewModelImpl as WebViewTicketViewModel
import app.core.ViewModelFactories.Factory as WebViewTicketViewModelFactory
import app.core.collectErrors
import kotlinx.coroutines.launch

class WebTicketActivityCompose : AppCompatActivity() {


    /**
     * Set by the injection call in onCreate; as a lateinit field it throws if it is read before
     * that call.
     */
    internal lateinit var viewModelFactory: WebViewTicketViewModelFactory

    /**
     * Built lazily on first access through the factory, with the launching intent's extras, so it
     * must not be touched before onCreate has injected viewModelFactory.
     */
    private val viewModel: WebViewTicketViewModel by
    viewModels {
        viewModelFactory.create(this, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContent and collectErrors, which both reach viewModel and so need
        // the injected factory.
        ComponentProvider.of(this)
            .getComponent(this, TicketViewVisitor::class.java)
            .onWebTicket(this)

        val primaryColor = primaryColor
        val onPrimaryColor = onPrimaryColor
        applyStatusBarColor(primaryColor)
        setContent {
            val colors = lightColorScheme(
                primary = Color(primaryColor),
                onPrimary = Color(onPrimaryColor),
            )
            MaterialTheme(colorScheme = colors){
                // While the ticket flow holds null, the theme shows no content; each new value
                // recomposes this block.
                val value = viewModel.ticket.collectAsState().value
                if(value != null) {
                    WebViewTicketScreen(
                        value,
                        modifier = Modifier.fillMaxSize()
                    ){ actionId ->
                        lifecycleScope.launch {
                            // Runs in the activity's lifecycle scope, so a pending action is
                            // cancelled when the activity is destroyed.
                            this@WebTicketActivityCompose
                                .viewModel.ticketActionUseCase.onTicketAction(
                                            this@WebTicketActivityCompose,
                                            this@WebTicketActivityCompose
                                                .viewModel.sourceKey,
                                            this@WebTicketActivityCompose
                                                .viewModel.ticketId,
                                            actionId
                                        )
                        }
                    }
                }
            }
        }

        // The navController lambda throws if it is ever called. The request key is the activity's
        // class name plus a fixed suffix.
        collectErrors(
            flow = viewModel.state,
            navController = { error("NavController not available") },
            requestKey = "${WebTicketActivityCompose::class.java.name}.ERROR_KEY"
        ) {
            // The trailing block closes the activity when collectErrors invokes it.
            finish()
        }

    }
}
