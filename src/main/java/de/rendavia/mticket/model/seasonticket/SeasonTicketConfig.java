/*
 * Cart product that also carries a free-form JSON object describing a season ticket. The JSON is
 * kept untyped and read only for its name. When parcelled, the inherited CartProduct fields come
 * first and the JSON object follows.
 */
package de.rendavia.mticket.model.seasonticket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.GsonParcelUtils;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.cartprice.CartProduct;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class SeasonTicketConfig extends CartProduct {
    public SeasonTicketConfig(Parcel in) {
        super(in);
        // Must run after super(in) has consumed the parent's fields, mirroring writeToParcel,
        // which writes the parent first.
        season_ticket = GsonUtils.asObjectOrNull(GsonParcelUtils.readFromParcel(in));
    }

    public static SeasonTicketConfig fromJson(String json) {
        return GsonUtils.getGson().fromJson(json, SeasonTicketConfig.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JsonObject getSeasonTicket() {
        return season_ticket;
    }

    /**
     * Returns "" rather than null when there is no JSON, no name key, or a name that is not a
     * primitive.
     */
    public String getSeasonTicketName() {
        if (season_ticket != null && season_ticket.has("season_ticket_name")) {
            JsonElement seasonTicketName = season_ticket.get("season_ticket_name");
            // The primitive check skips nested objects, arrays and JSON null. For example,
            // {"season_ticket_name": {"x":1}} yields "".
            if (seasonTicketName instanceof JsonPrimitive) {
                return seasonTicketName.getAsString();
            }
        }
        return "";
    }

    public void setSeasonTicket(JsonObject seasonTicket) {
        this.season_ticket = seasonTicket;
    }

    public String toJson() {
        return GsonUtils.getGson().toJson(this);
    }

    @NonNull
    @Override
    public String toString() {
        // Serialises the whole object, inherited fields included, so logging it can produce large
        // output.
        return "SeasonTicketConfig:" + toJson();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after the parent's fields so the Parcel constructor reads it back in the same
        // position.
        GsonParcelUtils.writeToParcel(season_ticket, dest);
    }

    private JsonObject season_ticket;

    public static final Parcelable.Creator<SeasonTicketConfig> CREATOR = new Parcelable.Creator<SeasonTicketConfig>() {
        @Override
        public SeasonTicketConfig createFromParcel(Parcel in) {
            return new SeasonTicketConfig(in);
        }

        @Override
        public SeasonTicketConfig[] newArray(int size) {
            return new SeasonTicketConfig[size];
        }
    };
}
