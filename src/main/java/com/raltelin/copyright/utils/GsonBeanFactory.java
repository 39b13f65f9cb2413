/*
 * Exposes the library's GsonBeanFactory under this package, adding nothing to it.
 */
package com.raltelin.copyright.utils;

public class GsonBeanFactory extends com.hyphenate.easeui.deyuan.GsonBeanFactory {
}
