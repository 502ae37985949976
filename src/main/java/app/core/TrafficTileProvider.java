/*
 * Serves map tile URLs for a traffic layer taken from the map view model's state at construction.
 * Each request turns the tile's x, y and zoom into a projected bounding box and fills it into the
 * URL template. It then adds a time shifted by the traffic offset, a resolution setting and, when
 * hosts are configured, the next host in turn. The tile size is 512 in high-res mode and 256
 * otherwise.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.MyCalendar;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.pojo.BaseHaitiLayer;
import de.talnolor.maps.pojo.QuickSelectionItem;

import java.net.URL;

public final class TrafficTileProvider implements TileUrlProvider {
    public final Context context;
    public final MapViewModel mapViewModel;

    public String[] hosts;
    /**
     * Wraps around the host count, so three hosts are used in the order 0, 1, 2, 0.
     */
    public int hostIndex = 0;

    public String urlTemplate;
    public float alpha;
    public boolean highRes;
    /**
     * Starts false, so no URLs are produced until setEnabled(true) is called.
     */
    public boolean enabled;

    public TrafficTileProvider(Context context, @NonNull MapViewModel viewModel) {
        this.context = context;

        this.mapViewModel = viewModel;
        MobilityMapState value = viewModel.mapState.getValue();
        // Without a traffic item or its layer reference, urlTemplate stays null and getTileUrl
        // returns null.
        QuickSelectionItem trafficLayerItem = value != null ? value.findTrafficItem() : null;
        if (trafficLayerItem != null) {
            BaseHaitiLayer haitiRef = trafficLayerItem.getHaitiRef();
            if (haitiRef != null) {
                highRes = HaitiUrlUtils.isHighResEnabled(context);
                urlTemplate = HaitiUrlUtils.getUrlTemplate(haitiRef, highRes);
                alpha = haitiRef.getAlphaValue();

                // If high res is requested, but there is no url to load high res tiles,
                // fall back to low res tiles
                if (highRes && urlTemplate.isEmpty()) {
                    urlTemplate = HaitiUrlUtils.getUrlTemplate(haitiRef, false);
                    // After the fallback to the low-res template, high-res mode stays on only if
                    // that template still supports it.
                    if (!HaitiUrlUtils.supportsHighRes(urlTemplate)) {
                        highRes = false;
                    }
                }

                // split available hosts into Array
                String hostsString = haitiRef.getHosts();
                if (hostsString != null && !TextUtils.isEmpty(hostsString)) {
                    hosts = hostsString.split(",");
                }
            }
        }
    }

    /**
     * Maps a latitude in degrees to a projected y coordinate, using the same scale factor that
     * getTileUrl applies to longitudes. For example, latitude 0 gives ln(tan(π/4)) = 0.
     */
    public static double mercatorToLatitude(double latitude) {
        return Math.log(Math.tan(Math.PI * (90 + latitude) / 360)) / (Math.PI / 180d) * 20037508.34 / 180d;
    }

    public double tileToLatitude(int y, int z) {
        // The tile width cancels out, leaving y / 2^z as the row's fraction down the map. At zoom
        // 0, row 0 gives about 85.05 degrees and row 1 about -85.05, which is why a tile's edges
        // come from rows y and y + 1.
        return 90.0 - Math.atan(Math.exp(-(0.5 - getTileWidth() * 1.0 * y / (getTileWidth() << z)) * (2 * Math.PI)))
                * 360.0 / Math.PI;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    @NonNull
    public String getID() {
        return "TRAFFIC";
    }

    @Override
    public int getMaxZoomlevel() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMinZoomlevel() {
        return Integer.MIN_VALUE;
    }

    @Override
    public String getOfflineUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getTileBaseUrl() {
        return null;
    }

    @Override
    public int getTileHeight() {
        return highRes ? 512 : 256;
    }

    @Override
    public URL getTileUrl(int zoom, int x, int y) {
        // no tiles while the time offset is -1, the provider is disabled or no URL template is set
        if ((mapViewModel.trafficTimeOffset.getValue() != null
                && mapViewModel.trafficTimeOffset.getValue() == -1) || !enabled || urlTemplate == null) {
            return null;
        }

        // Configure URL
        double top = tileToLatitude(y, zoom);
        // Tile x maps linearly onto -180 to 180 degrees. For example, at zoom 1, x = 1 gives a
        // left edge of 0 and a right edge of 180.
        double left = ((double) getTileWidth() * x / (getTileWidth() << zoom) - 0.5) * 360.0;
        double bottom = tileToLatitude(y + 1, zoom);
        double right = ((double) getTileWidth() * (x + 1) / (getTileWidth() << zoom) - 0.5) * 360.0;

        // Taking the minimum and maximum keeps the box ordered, because the top latitude is larger
        // than the bottom one.
        double minx = Math.min(left, right) * 20037508.34 / 180D;
        double maxx = Math.max(left, right) * 20037508.34 / 180D;

        double miny = mercatorToLatitude(Math.min(top, bottom));
        double maxy = mercatorToLatitude(Math.max(top, bottom));

        MyCalendar time = new MyCalendar();
        Integer timeOffset = mapViewModel.trafficTimeOffset.getValue();
        if (timeOffset != null) {
            time.addMinutes(timeOffset);
        }

        String url = urlTemplate
                .replace("$(bbox_minx)", String.valueOf(minx))
                .replace("$(bbox_miny)", String.valueOf(miny))
                .replace("$(bbox_maxx)", String.valueOf(maxx))
                .replace("$(bbox_maxy)", String.valueOf(maxy));

        // Colons and plus signs in the timestamp are percent-encoded, while a minus sign in the
        // zone offset is left as it is.
        String timeString = time.format("yyyy-MM-dd'T'HH:mm:ssZ").replace(":", "%3a").replace("+", "%2b");
        url = HaitiUrlUtils.addParameter(url, "time", timeString);
        url = HaitiUrlUtils.applyResolution(url, highRes);

        // rotate through the available hosts
        if (hosts != null) {
            // add host as query parameter
            url = HaitiUrlUtils.addParameter(url, "host", hosts[hostIndex]);

            // += 1 % hosts.length
            hostIndex = (hostIndex + 1) % hosts.length;
        }

        try {
            // Default parameters are added last. Any exception while building the URL yields null,
            // the same result as a disabled provider.
            return new URL(UrlParamBuilder.addDefaultParameters(context, url));
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public int getTileWidth() {
        return highRes ? 512 : 256;
    }

    @Override
    public float getZIndex() {
        return 2.0f;
    }

    @Override
    public boolean isOnlyOnline() {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
