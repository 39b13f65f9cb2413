/*
 * Empty serializable type that bounds the type parameters of the JSON parsing helpers.
 */
package com.hyphenate.easeui.deyuan;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
