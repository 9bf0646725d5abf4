/*
 * A lazily created singleton. It holds a table of replacement names that populate fills, and
 * flagCensoredWords marks a fixed set of keys in the canvas's entries table as censored.
 */
package unnamed;

import java.util.Hashtable;

public final class Translations {
    Hashtable table = new Hashtable();

    /**
     * Calling this again rewrites the same twelve keys.
     */
    final void populate() {
        table.put("Animal", "Beast");
        table.put("Arable", "Field");
        table.put("Clothing", "Clothes");
        table.put("Livestock", "Domestic animal");
        table.put("Manure", "Fertilizer");
        table.put("Philosophers stone", "Philosophers' stone");
        table.put("Sailing ship", "Frigate");
        table.put("Spirit", "Alcohol");
        table.put("Team", "Chariot");
        table.put("Palm", "Palm tree");
        table.put("Dove", "Pigeon");
        table.put("Psycology", "Psychology");
    }

    static void flagCensoredWords() {
        Hashtable entries = GameCanvas.instance.entries;

        String[] checkWords = new String[]{"Man", "Woman", "Lust", "Sex", "Witch", "Tobacco", "Censored"};

        for (int i = 0; i < checkWords.length; i++) {
            Object obj;
            // A key with no entry gives null, which fails instanceof, so only existing
            // CensorableEntry objects are flagged.
            if ((obj = entries.get(checkWords[i])) instanceof CensorableEntry) {
                ((CensorableEntry) obj).censored = true;
            }
        }
    }

    private static Translations instance = null;
    public static Translations getInstance() {
        if (instance == null) {
            instance = new Translations();
        }
        return instance;
    }
}
