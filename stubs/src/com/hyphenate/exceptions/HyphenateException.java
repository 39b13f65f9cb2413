// Stand-in for the Hyphenate chat SDK (not served): only the members this app calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
