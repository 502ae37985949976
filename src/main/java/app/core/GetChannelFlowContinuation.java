/*
 * Continuation for getChannelFlow that holds its loader and keeps the view model, bundle, result
 * and step label while the call is suspended.
 */
package app.core;

import android.os.Bundle;

@DebugMetadata(
        c = "de.talnolor.ui.news.screen.NewsFeedScreen",
        f = "NewsFeedScreen.kt",
        l = {126},
        m = "getChannelFlow"
)
public final class GetChannelFlowContinuation extends ContinuationImpl {
    public final NewsFeedLoader screen;
    public NewsFeedViewModel viewModel;
    public Object result;
    public Bundle bundle;
    public int label;

    public GetChannelFlowContinuation(NewsFeedLoader loader, Continuation<? super GetChannelFlowContinuation> continuation) {
        super((Continuation) continuation);
        this.screen = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with the sign bit and re-enters getChannelFlow with this continuation so it
        // resumes from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return NewsFeedLoader.getChannelFlow(screen, null, this);
    }
}
