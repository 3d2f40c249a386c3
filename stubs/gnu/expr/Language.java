// Stand-in for Kawa 1.x gnu.expr.Language: the language that code is run in.
package gnu.expr;

public abstract class Language {
    private static Language defaultLanguage;

    /**
     * Makes the language the default one for what runs next.
     */
    public static void setDefaults(Language language) {
        defaultLanguage = language;
    }
}
