package e.a.f.d;

/**
 * Stand-in for the engine's populate-scene callback of its live wallpaper service.
 */
public class a_2$a implements e.a.f.c_2 {
    public final a_2 this$0;

    public a_2$a(a_2 service) {
        this.this$0 = service;
    }
}
