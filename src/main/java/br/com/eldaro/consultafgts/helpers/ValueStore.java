/*
 * Keeps arbitrary objects in a plain HashMap, so access is not synchronized and a value stays
 * reachable until it is overwritten or the store is dropped.
 */
package br.com.eldaro.consultafgts.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory values by key; they last only as long as this instance.
 */
public class ValueStore {

    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns null both for an unknown key and for a key stored with null, and callers cannot tell
     * the two apart.
     */
    public Object get(String key) {
        return values.get(key);
    }
}
