// Stand-in for the components runtime's EventDispatcher: hands components' events to their delegates.
package com.google.appinventor.components.runtime;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
    /** For each event name, the delegates with the component name that each registered under. */
    private static final Map<String, List<Map.Entry<HandlesEventDispatching, String>>> delegates = new HashMap<>();

    public static synchronized void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
        List<Map.Entry<HandlesEventDispatching, String>> registered = delegates.computeIfAbsent(eventName, name -> new ArrayList<>());
        SimpleEntry<HandlesEventDispatching, String> entry = new SimpleEntry<>(delegate, componentName);
        if (!registered.contains(entry)) {
            registered.add(entry);
        }
    }

    public static synchronized void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
        List<Map.Entry<HandlesEventDispatching, String>> registered = delegates.get(eventName);
        if (registered != null) {
            registered.remove(new SimpleEntry<>(delegate, componentName));
        }
    }

    /**
     * Offers a component's event to every delegate registered for its name; says whether one
     * handled it.
     */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        List<Map.Entry<HandlesEventDispatching, String>> offers;
        synchronized (EventDispatcher.class) {
            offers = new ArrayList<>(delegates.getOrDefault(eventName, List.of()));
        }
        boolean handled = false;
        for (Map.Entry<HandlesEventDispatching, String> offer : offers) {
            handled |= offer.getKey().dispatchEvent(component, offer.getValue(), eventName, args);
        }
        return handled;
    }

    /**
     * The name that a handler of a component's event is bound under, such as Button1$Click.
     */
    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }
}
