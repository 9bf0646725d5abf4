/*
 * Loads packs.txt once into a shared list of lines, and index i reads the same line for both name
 * and credits, split at the first '='. For example, "gold=500" gives the name "gold" and 500
 * credits.
 */
package unnamed;

import java.util.Vector;

/**
 * The credit packs on sale, from packs.txt: lines "name=credits".
 */
public final class CreditPacks {
    private static CreditPacks instance;
    private final Vector lines = StringTable.lines("/packs.txt");

    public static CreditPacks getInstance() {
        if (instance == null) {
            instance = new CreditPacks();
        }
        return instance;
    }

    public final int getCount() {
        return lines.size();
    }

    public final String getName(final int i) {
        final String line = (String) lines.elementAt(i);
        return line.substring(0, line.indexOf('='));
    }

    public final int getCredits(final int i) {
        final String line = (String) lines.elementAt(i);
        // A line without '=' or with non-numeric credits throws here.
        return Integer.parseInt(line.substring(line.indexOf('=') + 1));
    }
}
