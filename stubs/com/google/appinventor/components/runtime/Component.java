// Stand-in for the components runtime's Component: what the form and every component implement.
package com.google.appinventor.components.runtime;

public interface Component {
}
