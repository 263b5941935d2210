// Stand-in for the Bukkit API enum of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GREEN('a'), RED('c'), GOLD('6'), UNDERLINE('n');

    private static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns altColorChar into the colour character wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
            }
        }
        return new String(chars);
    }
}
