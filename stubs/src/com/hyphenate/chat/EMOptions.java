// Stand-in for the Hyphenate chat SDK (not served): the options of EMClient.init; the stand-in needs none.
package com.hyphenate.chat;

public class EMOptions {
}
