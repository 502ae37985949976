package app.core;

import de.talnolor.data.request.options.ui.OptionUiDefinition;

import java.util.List;

class OptionUiDefinitionListType extends TypeHolder<List<OptionUiDefinition>> {
}
