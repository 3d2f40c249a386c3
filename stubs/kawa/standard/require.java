// Stand-in for Kawa 1.x kawa.standard.require: finds the running instance of a module.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
    /**
     * The registered instance of the class of that name; else one made through its no-argument
     * constructor, registered and returned.
     */
    public static Object find(String className) throws ReflectiveOperationException {
        Object instance = ModuleInfo.lookup(className);
        if (instance == null) {
            instance = Class.forName(className).getDeclaredConstructor().newInstance();
            ModuleInfo.register(instance);
        }
        return instance;
    }
}
