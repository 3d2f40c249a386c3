// Stand-in for Kawa 1.x gnu.mapping.Values: multiple results, here only the empty one.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
    /** No value at all, the result of a procedure that returns nothing. */
    public static final Values empty = new Values();

    private Values() {
    }

    /**
     * Writes a result to the consumer; the empty result writes nothing.
     */
    public static void writeValues(Object value, Consumer out) {
        if (value != empty) {
            out.writeObject(value);
        }
    }
}
