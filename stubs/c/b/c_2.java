package c.b;

import android.view.View;

/**
 * Stand-in for ButterKnife's view lookup (the obfuscated build the code was compiled against).
 */
public class c_2 {

    /** The view with the id under source, or an IllegalStateException naming what needs it. */
    public static View a(View source, int id, String description) {
        final View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + description + " was not found.");
        }
        return view;
    }
}
