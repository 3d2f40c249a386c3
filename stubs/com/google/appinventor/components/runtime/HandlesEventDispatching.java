// Stand-in for the components runtime's HandlesEventDispatching: what events are delegated to.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /**
     * Offers an event of a component registered under componentName; says whether it was handled.
     */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
