/*
 * Continuation state for the suspend function createBase64AztecRender of WebViewTicketViewModel.
 * invokeSuspend records the resumed result, sets the sign bit of label, and calls
 * createBase64AztecRender again with this object and a null argument.
 */
package app.core;

@mt0(c = "de.rendavia.mobility.ticket.ui.webticket.WebViewTicketViewModel", f = "WebViewTicketViewModel.kt", l = 246, m = "createBase64AztecRender")
public final class WebTicketAztecContinuation extends fl0 {
    public final WebViewTicketViewModel this$0;
    public Object result;
    public int label;

    public WebTicketAztecContinuation(WebViewTicketViewModel webViewTicketViewModel, cl0<? super WebTicketAztecContinuation> continuation) {
        super((cl0) continuation);
        this.this$0 = webViewTicketViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebViewTicketViewModel.createBase64AztecRender(this.this$0, null, this);
    }
}
