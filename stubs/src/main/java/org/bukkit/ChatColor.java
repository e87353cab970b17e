// Stand-in for the server API's chat colours: only what the plug-in calls.
package org.bukkit;

/** A chat format code: as text, the section sign and the code's character. */
public enum ChatColor
{
    DARK_AQUA('3'),
    DARK_RED('4'),
    GOLD('6'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    WHITE('f'),
    BOLD('l');

    private final char code;

    ChatColor(final char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + this.code;
    }

    /**
     * Turns altColorChar into the section sign wherever it stands before a valid code (0-9, a-f,
     * k-o, r, either case), and leaves it alone elsewhere.
     */
    public static String translateAlternateColorCodes(final char altColorChar, final String textToTranslate) {
        final char[] text = textToTranslate.toCharArray();
        for (int i = 0; i < text.length - 1; i++) {
            if (text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
                text[i] = '\u00a7';
            }
        }
        return new String(text);
    }
}
