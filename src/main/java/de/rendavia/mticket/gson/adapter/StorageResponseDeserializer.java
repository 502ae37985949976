package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.storage.Storage;
import de.rendavia.mticket.model.storage.StorageError;
import de.rendavia.mticket.model.storage.StorageResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;

/**
 * Deserializes a storage response, which holds either a list of storages, a list of errors
 * or a single storage object.
 */
public class StorageResponseDeserializer implements JsonDeserializer<StorageResponse> {

    /**
     * Storage endpoint json error key identifier
     */
    private static final String ERROR_KEY = "errors";

    /**
     * Storage endpoint json storage key identifier
     */
    private static final String STORAGE_KEY = "storages";

    // Storage Endpoint Response:
    //
    // {
    //   "errors": [...],
    //   "storages": [...]
    // }
    @Override
    public StorageResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // "storages" wins over "errors" when both keys are present. An object with neither key is
        // read as a single Storage, and non-object input throws here.
        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has(STORAGE_KEY)) {
            // The value must be a json array. The result always has exactly one of the two lists
            // set and the other null.
            JsonArray jsonArray = (JsonArray) jsonObject.get(STORAGE_KEY);
            Storage[] storages = context.deserialize(jsonArray, Storage[].class);
            return new StorageResponse(Arrays.asList(storages), null);
        } else if (jsonObject.has(ERROR_KEY)) {
            JsonArray jsonArray = (JsonArray) jsonObject.get(ERROR_KEY);
            StorageError[] storageErrors = context.deserialize(jsonArray, StorageError[].class);
            return new StorageResponse(null, Arrays.asList(storageErrors));
        }

        Storage scopedStorage = context.deserialize(jsonObject, Storage.class);
        return new StorageResponse(Collections.singletonList(scopedStorage), null);
    }
}
