/*
 * Rebuilds a caller-supplied list of RSS channels from a UTF-8 JSON document. The document's
 * channels array holds one object per channel.
 */
package app.core;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.EncryptionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class RssChannelParser {
    public final List<RssChannel> channels;

    public RssChannelParser(ArrayList channels) {
        this.channels = channels;
    }

    public final void parseChannels(byte[] data) throws JSONException {
        // The cast requires the top-level value to be an object; an array or scalar throws
        // ClassCastException.
        JSONObject jSONObject = (JSONObject) new JSONTokener(ByteArrayTools.getUTF8String(data)).nextValue();
        // The list is cleared only after the top-level parse succeeds. A missing channels key, or
        // a bad entry later on, throws JSONException and leaves the list partly rebuilt.
        this.channels.clear();
        JSONArray jSONArray = jSONObject.getJSONArray("channels");
        for (int i = 0; i < jSONArray.length(); i++) {
            RssChannel rssChannel = new RssChannel("", "", "");
            JSONObject channelJson = jSONArray.getJSONObject(i);
            // url and title are required: getString throws JSONException if either is missing.
            String string = channelJson.getString("url");
            rssChannel.setUrl(string);
            rssChannel.setName(channelJson.getString("title"));
            // Both optional flags default to false when absent.
            rssChannel.setSubscribable(channelJson.optBoolean("isSubscribable", false));
            // channels without an explicit id are identified by the hash of their url
            rssChannel.setId(channelJson.optString("id", EncryptionUtils.md5(string)));
            rssChannel.setAutomaticDisplay(channelJson.optBoolean("isAutoDisplay", false));
            // A new RssChannel may come without an icon, so one is created before the custom image
            // URL is stored on it.
            if (rssChannel.getIcon() == null) {
                rssChannel.setIcon(new RssImage());
            }

            // When customImageUrl is absent, externalUrl is set to null.
            rssChannel.getIcon().externalUrl = channelJson.optString("customImageUrl", null);
            this.channels.add(rssChannel);
        }
    }
}
