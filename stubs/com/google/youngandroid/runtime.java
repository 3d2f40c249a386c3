// Stand-in for the Scheme runtime module com.google.youngandroid.runtime: the blocks' runtime
// procedures, acting on the current form.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import kawa.standard.Scheme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class runtime implements Runnable {
    /** Boolean.FALSE itself outside the REPL; a companion sets it to true. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    /** The form that the runtime works on. */
    public static Object $Stthis$Mnform$St;
    /** Gives the current form's start value. */
    public static Procedure get$Mnstart$Mnvalue;
    /** Takes a screen's name and switches the current form to it. */
    public static Procedure open$Mnanother$Mnscreen;

    /**
     * Readies the module once: defines its procedures. A REPL flag that a host has set stays.
     */
    @Override
    public void run() {
        if (get$Mnstart$Mnvalue != null) {
            return;
        }
        get$Mnstart$Mnvalue = new Procedure() {
            @Override
            public Object applyN(Object[] args) throws Throwable {
                return ((Form) $Stthis$Mnform$St).getStartValue();
            }
        };
        open$Mnanother$Mnscreen = new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                ((Form) $Stthis$Mnform$St).switchForm((String) args[0]);
                return null;
            }
        };
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    /**
     * Coerces the value to the type and sets the property of the component bound under that name
     * in the current form's environment.
     */
    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
        Object target = formProcedure("lookup$Mnin$Mnform$Mnenvironment").apply1(component);
        if (target == Boolean.FALSE) {
            throw new YailRuntimeError("Can't set " + property + ": nothing is named " + component, "Unbound Component");
        }
        Object coerced = coerce(value, type);
        if (coerced == null) {
            throw new YailRuntimeError("The value " + value + " for " + component + "." + property + " is not " + type, "Property Setter");
        }
        for (Method setter : target.getClass().getMethods()) {
            if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
                try {
                    return setter.invoke(target, setter.getParameterTypes()[0] == int.class ? ((Number) coerced).intValue() : coerced);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new YailRuntimeError(component + " has no property " + property, "Property Setter");
    }

    public static void addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
        formProcedure("add$Mnto$Mnform$Mnenvironment").apply2(name, value);
    }

    /**
     * Makes a component in its container, binds it in the current form's environment and runs its
     * init thunk, unless that is #f.
     */
    public static Object addComponentWithinRepl(Object containerName, Object typeName, Object componentName, Object initThunk) throws Throwable {
        Object container = formProcedure("lookup$Mnin$Mnform$Mnenvironment").apply1(containerName);
        Object component = Invoke.make.apply2(typeName, container);
        addToCurrentFormEnvironment(componentName, component);
        if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
        }
        return component;
    }

    /**
     * Calls the procedure with each argument coerced to its type.
     */
    public static Object callYailPrimitive(Object procedure, Object args, Object types, Object name) throws Throwable {
        List<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            Object value = coerce(((Pair) arg).getCar(), ((Pair) type).getCar());
            if (value == null) {
                throw new YailRuntimeError("The operation " + name + " cannot accept the argument " + ((Pair) arg).getCar(),
                        "Bad arguments to " + name);
            }
            coerced.add(value);
        }
        return ((Procedure) procedure).applyN(coerced.toArray());
    }

    /**
     * The form's own procedure held in its public field of that name.
     */
    private static Procedure formProcedure(String field) throws Throwable {
        return (Procedure) SlotGet.field.apply2($Stthis$Mnform$St, field);
    }

    /**
     * The value as text or as a number, or null when it won't coerce; other types take it as it is.
     */
    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                return value instanceof CharSequence || value instanceof Number ? value.toString() : null;
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return value instanceof CharSequence ? Double.valueOf(value.toString().trim()) : null;
                } catch (NumberFormatException notANumber) {
                    return null;
                }
            default:
                return value;
        }
    }
}
