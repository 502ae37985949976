/*
 * Continuation for ShareRequestSender.getExportText: on resumption it stores the delivered value,
 * re-enters getExportText with this object, and wraps a finished result in Result.
 */
package app.core;

@DebugMetadata(c = "de.talnolor.net.hci.HciExporter", f = "HciExporter.kt", l = 77, m = "getExportText-0E7RQCE")
public final class HciExportContinuation extends ContinuationImpl {
    public ExportContext savedContext;
    public Object result;
    public int label;
    public final ShareRequestSender exporter;

    public HciExportContinuation(ShareRequestSender shareRequestSender, Continuation2<? super HciExportContinuation> continuation) {
        super((Continuation2) continuation);
        this.exporter = shareRequestSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object exportText = ShareRequestSender.getExportText(this.exporter, null, null, this);
        // Passes the suspension marker up unchanged so the caller suspends too instead of treating
        // it as export text.
        if (exportText == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return exportText;
        }
        return new Result<>(exportText);
    }
}
