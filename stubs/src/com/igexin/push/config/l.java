// Stand-in for a Getui push SDK internal class (not served): only the members com.igexin.push.b.d uses.
package com.igexin.push.config;

public class l {
    public static final String a = "";
}
