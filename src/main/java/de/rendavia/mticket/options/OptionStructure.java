/*
 * Root of the parsed option file: the VU, instance and language strings that describe the file,
 * plus an ordered list of option groups. Gson fills the fields by name. The groups list starts
 * empty, so a file without groups still yields a usable list.
 */
package de.rendavia.mticket.options;

import app.core.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OptionStructure {
    private String vu;
    private String instance;
    private String language;
    private List<OptionGroup> groups = new ArrayList<>();

    /**
     * Appends the groups in the collection's iteration order after the existing ones.
     */
    public void addAllOptionGroups(Collection<OptionGroup> optionGroups) {
        groups.addAll(optionGroups);
    }

    public void addOptionGroup(OptionGroup optionGroup) {
        groups.add(optionGroup);
    }

    public String getInstance() {
        return instance;
    }

    public String getLanguage() {
        return language;
    }

    public List<OptionGroup> getOptionGroups() {
        return groups;
    }

    public String getVU() {
        return vu;
    }

    /**
     * Stores the given list itself, so later add calls also change the caller's list.
     */
    public void replaceOptionGroups(List<OptionGroup> optionGroups) {
        this.groups = optionGroups;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVU(String vu) {
        this.vu = vu;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OptionStructure{");
        builder.append("vu='").append(vu).append('\'');
        builder.append(", instance='").append(instance).append('\'');
        builder.append(", language='").append(language).append('\'');
        return StringBuilderHelper.appendListAndClose(builder.append(", groups="), groups, '}');
    }
}
