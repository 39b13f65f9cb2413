/*
 * Local base for beans that adds Serializable to the easeui BaseBean.
 */
package com.raltelin.copyright.base;

import java.io.Serializable;

public class BaseBean extends com.hyphenate.easeui.deyuan.BaseBean implements Serializable {
}
