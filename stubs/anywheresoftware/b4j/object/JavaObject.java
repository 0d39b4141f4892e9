// Stand-in for the B4A runtime (not the real library): calls a method of the module's own Java
// code by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject {
    private Object target;

    /** The target is the module's activity now shown, else its context. */
    public void InitializeContext(BA ba) {
        target = ba.currentActivity() != null ? ba.currentActivity() : ba.context;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        int n = args == null ? 0 : args.length;
        for (Method m : target.getClass().getMethods())
            if (m.getName().equals(method) && m.getParameterCount() == n)
                return m.invoke(target, args);
        throw new NoSuchMethodException(method);
    }
}
