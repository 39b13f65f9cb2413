/*
 * Walks the bean's class and then each superclass up to Object, reading every instance field by
 * reflection into a name-to-string map used as request parameters.
 */
package com.raltelin.copyright.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a bean's non-null fields into form parameters (dates as epoch milliseconds).
 */
public class ObjectToMapUtils {

    public static Map<String, String> ObjectToMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Class<?> cls = bean.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Subclass fields come first, so a superclass field whose name is already mapped
                // is skipped; static and synthetic fields never become parameters.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(bean);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                // Null values are left out; a Date becomes its epoch milliseconds and anything
                // else its String.valueOf text, so an Integer 5 gives "5".
                if (value instanceof Date) {
                    map.put(field.getName(), String.valueOf(((Date) value).getTime()));
                } else if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            }
        }
        return map;
    }
}
