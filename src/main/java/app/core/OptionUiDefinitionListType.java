/*
 * Gson type token that captures List of OptionUiDefinition, so deserialised JSON lists keep their
 * element type despite erasure.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import de.talnolor.data.request.options.ui.OptionUiDefinition;

import java.util.List;

class OptionUiDefinitionListType extends TypeToken<List<OptionUiDefinition>> {
}
