// Stand-in for a Getui push SDK internal class (not served): only the type com.igexin.push.b.d uses.
package com.igexin.push.b;

public class c {
}
