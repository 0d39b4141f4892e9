// Stand-in for the B4A runtime (not the real library): the reflection library, as far as the app
// uses it. Types are class names; java.lang.int and the like name primitives.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = type(type);
        Object value = t == int.class ? Integer.valueOf(arg) : t == long.class ? Long.valueOf(arg)
                : t == float.class ? Float.valueOf(arg) : t == double.class ? Double.valueOf(arg)
                : t == boolean.class ? Boolean.valueOf(arg) : arg;
        return Target.getClass().getMethod(method, t).invoke(Target, value);
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            t[i] = type(types[i]);
        return Target.getClass().getMethod(method, t).invoke(Target, args);
    }
}
