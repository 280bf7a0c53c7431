package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for ButterKnife's binder lookup (the obfuscated build the code was compiled against):
 * finds the generated binding class of a target class.
 */
public class ButterKnife {
    /** Binding constructors found so far, null where a class has none. */
    public static final Map<Class<?>, Constructor<?>> a = new LinkedHashMap<>();

    /** The (target, View) constructor of {@code <target class>_ViewBinding}, or null. */
    public static Constructor<?> a(Class<?> targetClass) {
        if (a.containsKey(targetClass)) {
            return a.get(targetClass);
        }
        Constructor<?> constructor;
        try {
            constructor = targetClass.getClassLoader().loadClass(targetClass.getName() + "_ViewBinding")
                    .getConstructor(targetClass, View.class);
        } catch (ClassNotFoundException e) {
            constructor = null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + targetClass.getName(), e);
        }
        a.put(targetClass, constructor);
        return constructor;
    }
}
