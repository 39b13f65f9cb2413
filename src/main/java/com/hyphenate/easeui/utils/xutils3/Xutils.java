/*
 * Empty subclass re-exporting the inherited helper under this package.
 */
package com.hyphenate.easeui.utils.xutils3;

public class Xutils extends com.raltelin.copyright.utils.xutils3.Xutils {
}
