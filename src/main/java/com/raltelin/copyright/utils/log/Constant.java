/*
 * Holds shared logging values: log level codes 1 to 9, a JSON indent width and default messages.
 */
package com.raltelin.copyright.utils.log;

public interface Constant {
    /** 空 */
    String NULL_TIPS = "Log with null object";

    /** 默认Message*/
    String DEFAULT_MESSAGE = "execute";

    int JSON_INDENT = 4;
    /** log层级*/
    int V = 1;
    int D = 2;
    int I = 3;
    int W = 4;
    int E = 5;
    int A = 6;
    /** 自定义的Json and xml */
    int JSON = 7;
    int XML = 8;
    int TOAST = 9;
    /**
     * Uses the platform line separator.
     */
    String LINE_SEPARATOR = System.getProperty("line.separator");
}
