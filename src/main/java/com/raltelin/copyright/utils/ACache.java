/*
 * Each get() builds a new instance over the same ACache folder in the context's cache directory,
 * creating the folder if needed. A key maps to a file named after the decimal form of
 * key.hashCode(), so two keys with the same hash share one file. Strings are written as UTF-8
 * bytes. The JSON overloads store toString() text, which the JSON getters parse back.
 */
package com.raltelin.copyright.utils;

import android.content.Context;

import com.raltelin.copyright.app.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small disk cache: one file a key under the app's cache folder. A missing or unreadable entry
 * reads as null.
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The mkdirs result is ignored; if the folder cannot be created, later writes fail in put
        // and are only printed.
        cacheDir.mkdirs();
    }

    public static ACache get() {
        return get(App.getContext());
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // A null key throws NullPointerException here. Hash codes can be negative, which gives
        // file names such as -1234.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try {
            // Replaces any earlier value for the key. A write failure is printed and otherwise
            // dropped.
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        try {
            String value = getAsString(key);
            // Text that is not valid JSON reads as null, the same as a missing entry.
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getAsJSONArray(String key) {
        try {
            String value = getAsString(key);
            return value == null ? null : new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Expects a Java-serialized stream. Text entries written by the put methods are not in that
     * form and read back as null.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key.
        return file(key).delete();
    }
}
