/*
 * Holds one shared Gson instance; stringToList parses the text as a JSON array and converts each
 * element to cls, keeping their order.
 */
package com.raltelin.copyright.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversion of JSON text to a bean or a list of beans.
 */
public class JsonUitl {

    private static final Gson GSON = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Top-level text that is not an array makes getAsJsonArray throw.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
