package e.a.f.d;

/**
 * Stand-in for the engine's create-resources callback of its live wallpaper service: goes on
 * through the create-scene callback.
 */
public class a_2$c implements e.a.f.a_2 {
    public final a_2 this$0;
    public final e.a.f.b_2 val$b;

    public a_2$c(a_2 service, e.a.f.b_2 next) {
        this.this$0 = service;
        this.val$b = next;
    }
}
