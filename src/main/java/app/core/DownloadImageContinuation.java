/*
 * Holds the suspended state of OnlineImageView.downloadImage so that the coroutine can resume.
 * invokeSuspend stores the incoming result, flags the label and calls downloadImage again with
 * this same continuation.
 */
package app.core;

import de.talnolor.ui.view.OnlineImageView;

@DebugMetadata(c = "de.talnolor.ui.view.OnlineImageView", f = "OnlineImageView.kt", l = {173}, m = "downloadImage")
public final class DownloadImageContinuation extends ContinuationImpl {
    public OnlineImageView savedView;
    public Object result;
    public int label;
    public final OnlineImageView owner;

    public DownloadImageContinuation(OnlineImageView onlineImageView, Continuation<? super DownloadImageContinuation> continuation) {
        super(continuation);
        this.owner = onlineImageView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return OnlineImageView.downloadImage(this.owner, null, this);
    }
}
