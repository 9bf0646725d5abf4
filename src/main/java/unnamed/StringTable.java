package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The texts of the game by index, read from strings.txt: lines "index=text", and a line
 * "language=name" for each language.
 */
public final class StringTable {
    private static StringTable instance;
    public String[] languages = new String[0];
    private final Hashtable texts = new Hashtable();
    private final Hashtable indices = new Hashtable();

    public static StringTable getInstance() {
        if (instance == null) {
            instance = new StringTable();
            final Vector lines = lines("/strings.txt");
            final Vector languages = new Vector();
            for (int i = 0; i < lines.size(); ++i) {
                final String line = (String) lines.elementAt(i);
                final int split = line.indexOf('=');
                final String key = line.substring(0, split);
                final String text = line.substring(split + 1);
                if (key.equals("language")) {
                    languages.addElement(text);
                } else {
                    instance.texts.put(Integer.valueOf(key), text);
                    instance.indices.put(text, Integer.valueOf(key));
                }
            }
            instance.languages = new String[languages.size()];
            languages.copyInto(instance.languages);
        }
        return instance;
    }

    /** The lines of a UTF-8 resource that hold "=", in order. */
    static Vector lines(final String resource) {
        final Vector lines = new Vector();
        try {
            final InputStream in = StringTable.class.getResourceAsStream(resource);
            final InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            final StringBuffer line = new StringBuffer();
            for (int c = reader.read(); ; c = reader.read()) {
                if (c == '\n' || c == -1) {
                    if (line.toString().indexOf('=') > 0) {
                        lines.addElement(line.toString());
                    }
                    line.setLength(0);
                    if (c == -1) {
                        break;
                    }
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (final Exception e) {
            System.out.println("cannot read " + resource + ": " + e);
        }
        return lines;
    }

    /** The text at index i, or "" when there is none. */
    public final String getString(final int i) {
        final Object text = texts.get(new Integer(i));
        return text == null ? "" : (String) text;
    }

    /** The index of a text, or -1 when absent. */
    public final int indexOf(final String s) {
        final Object index = s == null ? null : indices.get(s);
        return index == null ? -1 : ((Integer) index).intValue();
    }

    /** The label that Translations gives an element name, or the name itself. */
    public final String localize(final String key) {
        final Object label = Translations.getInstance().table.get(key);
        return label == null ? key : (String) label;
    }
}
