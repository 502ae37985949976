/*
 * Holds one lazily built Gson for the shop. It has custom adapters for dates, product identifiers,
 * ticket actions, ticket headers and their content and animation parameters, and JsonValueMap. It
 * also keeps a Type for parsing a list of category tree nodes and two null-tolerant checks on JSON
 * elements. Every getGson caller gets the same instance once it exists.
 */
package de.rendavia.mticket.common;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.rendavia.mticket.gson.adapter.DateDeserializer;
import de.rendavia.mticket.gson.adapter.ProductIdentifierDeserializer;
import de.rendavia.mticket.gson.adapter.TicketHeaderAnimationParamsDeserializer;
import de.rendavia.mticket.gson.adapter.TicketHeaderContentDeserializer;
import de.rendavia.mticket.model.ticket.BaseTicketHeader;
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParams;
import de.rendavia.mticket.model.ticket.TicketHeaderContent;
import de.rendavia.mticket.model.product.ProductIdentifier;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * The shop's one Gson instance, with the type adapters of the shop's models, and small helpers
 * for JSON trees.
 */
public final class GsonUtils {
    /**
     * Built on the first getGson call and reused after that.
     */
    private static Gson sGson;

    /** A list of category tree nodes. */
    public static final Type treeListType = new TypeToken<List<de.rendavia.mticket.model.product.category_tree.TreeNode>>() {
    }.getType();

    /**
     * Holds only static members and is not meant to be instantiated.
     */
    private GsonUtils() {
    }

    /**
     * Synchronized, so two threads calling this for the first time at once do not build two
     * instances.
     */
    public static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .registerTypeAdapter(ProductIdentifier.class, new ProductIdentifierDeserializer())
                    .registerTypeAdapter(de.rendavia.mticket.model.ticket.action.TicketAction.class, new de.rendavia.mticket.gson.adapter.TicketActionGsonAdapter())
                    .registerTypeAdapter(BaseTicketHeader.class, new TicketHeaderContentDeserializer.HeaderDeserializer())
                    .registerTypeAdapter(TicketHeaderContent.class, new TicketHeaderContentDeserializer())
                    .registerTypeAdapter(TicketHeaderAnimationParams.class, new TicketHeaderAnimationParamsDeserializer())
                    .registerTypeAdapter(de.rendavia.mticket.model.JsonValueMap.class, new de.rendavia.mticket.gson.adapter.JsonValueMapTypeAdapter())
                    .create();
        }
        // The same instance on every call after the first.
        return sGson;
    }

    /** True for a missing element and for JSON null. */
    public static boolean isNull(@Nullable JsonElement element) {
        // Both a missing member, which is Java null, and a JSON null give true.
        return element == null || element.isJsonNull();
    }

    /** The element as an object, or null when it is missing or no object. */
    @Nullable
    public static JsonObject asObjectOrNull(@Nullable JsonElement element) {
        // A JSON array, primitive or null gives null as well, not an exception.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }
}
