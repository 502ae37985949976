/*
 * Wraps a JSON object as a localized alert subscription: each getter reads a named key from the
 * object and each setter writes it back, so the object holds all of the state. The copying
 * constructor fills the same keys from another item. It stores the active flag as text, the
 * channel type as a name and report types as enum names, and the matching getters turn these back
 * into values.
 */
package app.core;

import static app.core.JsonHelper.getString;
import static app.core.JsonHelper.put;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link LocalizedItem} backed by a {@link JsonObject2}.
 */
public final class AlertSubscription implements LocalizedItem {
  /**
   * holds the underlying JsonObject2 of the LocalizedItem
   */
  public final JsonObject2 json;

  /**
   * Instantiates a new Alert subscription with a JsonObject2.
   *
   * @param jsonObject2 the json object 2
   */
  public AlertSubscription(JsonObject2 jsonObject2) {
    json = jsonObject2;
  }

  /**
   * Instantiates a new Alert subscription with a LocalizedItem.
   *
   * @param item the item to copy
   */
  public AlertSubscription(LocalizedItem item) {
    json = new JsonObject2();
    put(json, "id", item.getId());
    put(json, "name", item.getName());
    put(json, "address", item.getAddress());
    // Appending an empty string stores the flag as text, e.g. "true"; isActive reads it back
    // through getAsBoolean.
    put(json, "active", item.isActive() + "");
    // The int type is kept as a name; getType maps it back through pushChannelTypeFromName.
    put(json, "type", PushChannelUtils.pushChannelTypeName(item.getType()));

    JsonArray2 subTypes = new JsonArray2();
    json.add(subTypes, "subscription_types");
    for (LocalizedItem.ReportType check : item.getSubscriptionTypes()) {
      subTypes.add(new JsonPrimitive2(check.name()));
    }
    put(json, "language", item.getLanguage());

    setOptions(item.getOptions());
  }

  @Override
  public final boolean isActive() {
    // A missing key yields false instead of reading a primitive that is absent.
    return json.get("active") != null && json.getPrimitive("active").getAsBoolean();
  }

  @Override
  public final void setActive(boolean active) {
    put(json, "active", active + "");
  }

  @Override
  public final void setOptions(@NonNull List<LocalizedItem.KeyValueEntry> list) {
    JsonArray2 jsonEntries = new JsonArray2();
    // The new array is attached first and then filled afterwards through the same reference.
    json.add(jsonEntries, "options");
    for (LocalizedItem.KeyValueEntry entry : list) {
      jsonEntries.add(entry.toJson());
    }
  }

  @Override
  public final String getAddress() { return getString(json, "address"); }

  @Override
  public final int getType() {
    return PushChannelUtils.pushChannelTypeFromName(getString(json, "type"));
  }

  @Override
  public final void setLanguage(String language) {
    put(json, "language", language);
  }

  @Override
  public final void setSubscriptionTypes(ArrayList arrayList) {
    JsonArray2 jsonArray = new JsonArray2();
    for (Object y : arrayList) {
      // Each element must be a ReportType; any other object fails the cast with
      // ClassCastException.
      jsonArray.add(new JsonPrimitive2(((LocalizedItem.ReportType)y).name()));
    }
    json.add(jsonArray, "subscription_types");
  }

  @Override
  public final String getId() {
    return getString(json, "id");
  }

  @Override
  public final String getLanguage() {
    return getString(json, "language");
  }

  @Override
  public final String getName() {
    return getString(json, "name");
  }

  @Override
  public final void setAddress(String address) {
    put(json, "address", address);
  }

  @Override
  public final ArrayList getOptions() {
    ArrayList<LocalizedItem.KeyValueEntry> list = new ArrayList<>();
    JsonArray2 jsonArray = json.get("options").getAsJsonArray();
    for (JsonElement2 x : jsonArray) {
      list.add(LocalizedItem.KeyValueEntry.fromJson(x.getAsJsonObject()));
    }
    return list;
  }

  @Override
  public final ArrayList getSubscriptionTypes() {
    ArrayList<LocalizedItem.ReportType> list = new ArrayList<>();
    JsonArray2 jsonArray = json.get("subscription_types").getAsJsonArray();
    for (JsonElement2 x : jsonArray) {
      // Enum.valueOf reverses name(), so a stored string that names no constant throws
      // IllegalArgumentException.
      list.add(LocalizedItem.ReportType.valueOf(x.getAsString()));
    }
    return list;
  }

}
