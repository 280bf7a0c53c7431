package c;

import butterknife.Unbinder;

/**
 * Stand-in for ButterKnife's empty unbinder (the obfuscated build the code was compiled against).
 */
public class a_2 {
    public static final Unbinder b = new Unbinder() {
        @Override
        public void a() {
        }
    };
}
