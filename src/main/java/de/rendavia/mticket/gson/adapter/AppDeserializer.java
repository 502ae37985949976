/*
 * Picks the concrete App subclass for a JSON object from its "id" value: "mobile_pay" yields
 * AppMobilePay, "google_pay" yields GooglePayApp, and any other id is read as a plain App. Input
 * that is not an object, lacks "id" or has a non-primitive id yields null.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.payment.app.App;
import de.rendavia.mticket.model.payment.app.AppMobilePay;
import de.rendavia.mticket.model.payment.app.GooglePayApp;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link App}
 */
public class AppDeserializer implements JsonDeserializer<App> {

    @Override
    public App deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("id")) {
                JsonElement jsonId = jsonObject.get("id");
                if (jsonId instanceof JsonPrimitive) {
                    String id = jsonObject.get("id").getAsString();
                    if (id.equals("mobile_pay")) {
                        return jsonDeserializationContext.deserialize(jsonElement, AppMobilePay.class);
                    } else if (id.equals("google_pay")) {
                        return jsonDeserializationContext.deserialize(jsonElement, GooglePayApp.class);
                    } else {
                        // A fresh Gson with no registered adapters reads the base App, so this
                        // deserializer is not called again for the same element, and no other
                        // adapter registered on the caller's Gson applies to App's fields either;
                        // e.g. an id of "card" or the number 7 (read as "7") ends up here.
                        return new Gson().fromJson(jsonElement, App.class);
                    }
                }
            }
        }
        return null;
    }
}
