/*
 * Empty subclass that exposes the inherited text helpers under this package.
 */
package com.hyphenate.easeui.deyuan;

public class MyTextUtil extends com.raltelin.copyright.utils.MyTextUtil {
}
