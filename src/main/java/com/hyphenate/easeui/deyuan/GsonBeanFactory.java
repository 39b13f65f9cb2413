/*
 * Wraps fastjson parsing of a JSON string into one BaseBean subtype or a list of them; any parsing
 * exception is swallowed and null is returned instead.
 */
package com.hyphenate.easeui.deyuan;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class GsonBeanFactory {
    public static <T extends BaseBean> T getBean(String contentStr, Class<T> clz) {
        T t = null;
        try {
           t= JSON.parseObject(contentStr, clz);
        } catch (Exception e) {
        }
        return t;
    }

    public static <T extends BaseBean> List<T> getBeanList(String contentStr, Class<T> clz) {
        List<T> list = null;
        try {
           list= JSON.parseArray(contentStr,clz);
        } catch (Exception e) {
        }
        return list;
    }
}
