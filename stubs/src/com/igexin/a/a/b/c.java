// Stand-in for a Getui push SDK internal class (not served): only the members com.igexin.push.b.d uses; nothing is scheduled.
package com.igexin.a.a.b;

public class c {
    private static final c INSTANCE = new c();

    public static c b() {
        return INSTANCE;
    }

    public void a(com.igexin.push.b.c task) {
    }

    public void c() {
    }
}
