package app.core;

import android.content.Context;

import de.talnolor.data.rss.RssFeedManager;

/**
 * Keeps the state of a suspended downloadRssFeedsFromJson call on feedManager. Its fields hold the
 * context, the manager and the label between suspension points, and invokeSuspend re-enters that
 * method with this object.
 */
@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {394, 395}, m = "downloadRssFeedsFromJson")
public final class RssDownloadContinuation extends ContinuationImpl {
    public int labelState;
    public Object result;
    public Context context;
    public RssFeedManager rssRepository;
    public final RssFeedManager feedManager;

    public RssDownloadContinuation(RssFeedManager rssFeedManager, Continuation2<? super RssDownloadContinuation> cl) {
        super((Continuation2) cl);
        this.feedManager = rssFeedManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit to mark a resumed call; the lower bits still hold the suspension label.
        this.labelState |= 0x80000000;
        // The null argument is passed on resumption, so the saved state in this object is used
        // instead.
        return this.feedManager.downloadRssFeedsFromJson(null, this);
    }
}
