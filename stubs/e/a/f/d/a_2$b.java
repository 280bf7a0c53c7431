package e.a.f.d;

/**
 * Stand-in for the engine's create-scene callback of its live wallpaper service: goes on
 * through the populate-scene callback.
 */
public class a_2$b implements e.a.f.b_2 {
    public final a_2 this$0;
    public final e.a.f.c_2 val$b;

    public a_2$b(a_2 service, e.a.f.c_2 next) {
        this.this$0 = service;
        this.val$b = next;
    }
}
