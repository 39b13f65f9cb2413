package com.raltelin.copyright.utils;

import android.os.Bundle;
import android.widget.EditText;

import java.util.Collection;
import java.util.Map;

public class MyTextUtil {
    /**
     * Null, a blank string, the text "null", an empty collection, map or bundle count as empty;
     * any other object, numbers included, does not.
     */
    public static boolean isNullOrEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            String s = value.toString().trim();
            return s.length() == 0 || s.equals("null");
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Bundle) {
            return ((Bundle) value).isEmpty();
        }
        return false;
    }

    /**
     * A long time in milliseconds of 0 is unset, as the beans' time getters expect. An int, such
     * as a type where 0 is a choice, boxes to Integer and takes the Object overload instead.
     */
    public static boolean isNullOrEmpty(Long value) {
        return value == null || value == 0;
    }

    /**
     * An input is missing when it is empty or still shows the field's hint text.
     */
    public static boolean isEdNull(String value, EditText view) {
        return isNullOrEmpty(value) || (view.getHint() != null && value.equals(view.getHint().toString()));
    }
}
