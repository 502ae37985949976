/*
 * Builds fixed lookup tables of built-in property names once, at class load. propertyNames maps
 * qualified names to the identifier each maps to: enum name and ordinal, collection and map size,
 * char-sequence length, and map keys, values and entries. aliasesByName groups the short names by
 * that identifier. propertyKeys and propertyNameSet hold the qualified names and their distinct
 * short names.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PropertyAliases {
    public static final Map<FqName, LocalizedText> propertyNames;
    public static final LinkedHashMap aliasesByName;
    public static final Set<FqName> propertyKeys;
    public static final Set<LocalizedText> propertyNameSet;

    static {
        // These are read through a null cast, which Java permits for static fields, so no FqNames
        // instance is needed.
        UnsafeFqName enumName = ((BuiltinNames.FqNames) null).enumName;
        FqName map = ((BuiltinNames.FqNames) null).map;
        // Enum and char-sequence parents use childOfUnsafe with the name second, while collection
        // and map parents use child with the name first. For example, map's "keys" pairs with the
        // identifier keySet and "entries" with entrySet.
        Map<FqName, LocalizedText> names = Initializer.mapOf(new Pair3[]{new Pair3(SystemProperties.childOfUnsafe(enumName, "name"), LocalizedText.identifier("name")), new Pair3(SystemProperties.childOfUnsafe(enumName, "ordinal"), LocalizedText.identifier("ordinal")), new Pair3(SystemProperties.child("size", ((BuiltinNames.FqNames) null).collection), LocalizedText.identifier("size")), new Pair3(SystemProperties.child("size", map), LocalizedText.identifier("size")), new Pair3(SystemProperties.childOfUnsafe(((BuiltinNames.FqNames) null).charSequence, "length"), LocalizedText.identifier("length")), new Pair3(SystemProperties.child("keys", map), LocalizedText.identifier("keySet")), new Pair3(SystemProperties.child("values", map), LocalizedText.identifier("values")), new Pair3(SystemProperties.child("entries", map), LocalizedText.identifier("entrySet"))});
        propertyNames = names;
        Set<Map.Entry<FqName, LocalizedText>> entrySet = names.entrySet();
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(entrySet, 10));
        for (Map.Entry<FqName, LocalizedText> entry : entrySet) {
            arrayList.add(new Pair3(entry.getKey().shortName(), entry.getValue()));
        }
        // Group the short names by the name they map to
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = arrayList.iterator();
        // Resulting groups: size gets [size, size] from the collection and map entries, keySet
        // gets [keys], entrySet gets [entries], and name, ordinal, length and values each get
        // themselves.
        while (it.hasNext()) {
            Pair3 pair3 = (Pair3) it.next();
            LocalizedText localizedText = (LocalizedText) pair3.second;
            Object obj = linkedHashMap.get(localizedText);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(localizedText, obj);
            }
            ((List) obj).add((LocalizedText) pair3.first);
        }
        // A second pass replaces each ArrayList value with CollectionUtils2.toList of it, keeping
        // the LinkedHashMap key order.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapSizes.capacityFor(linkedHashMap.size()));
        for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            linkedHashMap2.put(entry2.getKey(), CollectionUtils2.toList((Iterable) entry2.getValue()));
        }
        aliasesByName = linkedHashMap2;
        Set<FqName> keySet = propertyNames.keySet();
        // This is the live key-set view of propertyNames, not a copy.
        propertyKeys = keySet;
        Iterable<FqName> iterable = keySet;
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator<FqName> it2 = iterable.iterator();
        while (it2.hasNext()) {
            arrayList2.add(it2.next().shortName());
        }
        // Duplicate short names collapse here, so size appears once although two qualified names
        // end in it.
        propertyNameSet = CollectionUtils2.toSet(arrayList2);
    }
}
