// Stand-in for Kawa 1.x gnu.kawa.functions.Format: format directives, here ~A.
package gnu.kawa.functions;

public class Format {
    /**
     * The format text with each ~A replaced by the display form of the next argument.
     *
     * @param column the column that the text starts at, which only tabulation would use
     */
    public static String formatToString(int column, String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            if (format.startsWith("~A", i)) {
                out.append(args[next++]);
                i++;
            } else {
                out.append(format.charAt(i));
            }
        }
        return out.toString();
    }
}
