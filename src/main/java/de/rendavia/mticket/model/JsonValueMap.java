package de.rendavia.mticket.model;

import java.util.HashMap;

/**
 * A JSON object read into plain values: strings, booleans, numbers, nested maps and lists
 * (JsonValueMapTypeAdapter, EosJsonDeserialization). Error dialog actions carry their content in it.
 */
public class JsonValueMap extends HashMap<String, Object> {
}
