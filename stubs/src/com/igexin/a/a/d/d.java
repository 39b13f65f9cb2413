// Stand-in for a Getui push SDK internal class (not served): only the members com.igexin.push.b.d uses.
package com.igexin.a.a.d;

public abstract class d {
    protected boolean n;
    protected boolean I;

    public d(int type) {
    }

    public void a_() {
    }

    public abstract int b();

    public void c() {
    }

    public abstract void d();

    protected abstract void e();
}
