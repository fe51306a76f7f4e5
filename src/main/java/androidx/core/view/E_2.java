package androidx.core.view;

/**
 * Listener of a C_2 animator: a() on end, b() on cancel, c() on start. Each does nothing unless
 * overridden.
 */
public abstract class E_2 {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
