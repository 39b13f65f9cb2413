/*
 * Thin wrapper over android.util.Log debug output under one shared tag. It puts a placeholder in
 * place of null messages and indents JSON text before logging it.
 */
package com.raltelin.copyright.utils.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rlog {
    private static final String TAG = "Rlog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? Constant.NULL_TIPS : msg);
    }

    /**
     * Logs a JSON object or array indented; any other text is logged as it is.
     */
    public static void json(String json) {
        String text = json;
        try {
            if (json != null && json.trim().startsWith("{")) {
                // Leading whitespace is ignored when looking for the bracket. Text that starts
                // like JSON but fails to parse is logged unchanged, and a null input is logged as
                // the placeholder.
                text = new JSONObject(json).toString(Constant.JSON_INDENT);
            } else if (json != null && json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(Constant.JSON_INDENT);
            }
        } catch (JSONException e) {
            text = json;
        }
        d(TAG, text);
    }
}
