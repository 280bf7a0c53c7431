package c.b;

import android.view.View;

/**
 * Stand-in for ButterKnife's click listener (the obfuscated build the code was compiled
 * against): hands each click to {@link #a(View)}.
 */
public abstract class b_2 implements View.OnClickListener {

    public abstract void a(View v);

    @Override
    public final void onClick(View v) {
        a(v);
    }
}
