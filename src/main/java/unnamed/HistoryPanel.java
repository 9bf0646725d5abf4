/*
 * Keeps a list of at most 100 history entries of five strings each and mirrors it to SaveData.
 * addEntry skips a repeat of the last entry, trims the oldest, rewrites the whole list through
 * upload and bumps changeCount. reload rebuilds the list from the stored string-table indices.
 * drawLabel draws one string's icon and localized caption, looked up in the owner canvas's entries
 * table.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class HistoryPanel {
    public Vector entries;
    /**
     * Incremented once for each entry that addEntry stores.
     */
    public int changeCount;
    public final GameCanvas owner;
    public int itemHeight;
    public int rowCount;
    public int contentHeight;

    public HistoryPanel(GameCanvas owner) {
        this.entries = new Vector();
        this.changeCount = 0;
        this.owner = owner;
        this.itemHeight = 48;
        // Counts the 48-pixel rows that fit after 56 pixels are set aside. A 320-pixel canvas
        // gives (320 - 56) / 48 = 5 rows and a contentHeight of 240.
        this.rowCount = (this.owner.height - 16 - 40) / this.itemHeight;
        this.contentHeight = this.rowCount * this.itemHeight;
    }

    /**
     * Stores the count at offset 4971, then each entry's five string indices as 4-byte ints from
     * offset 4975. Entry i therefore begins at 4975 + 20 * i: entry 2 starts at 5015, and the
     * 100th ends at 6975. reload reads this same layout back.
     */
    final void upload() {
        final SaveData saveData = SaveData.getInstance();
        saveData.clear();
        SaveData.writeInt(this.entries.size(), 4971);
        final int[] indices = new int[5];
        final StringTable stringTable = StringTable.getInstance();
        int offset = 4975;
        for (int i = 0; i < this.entries.size(); ++i) {
            final HistoryEntry historyEntry = (HistoryEntry) this.entries.elementAt(i);
            indices[0] = stringTable.indexOf(historyEntry.first);
            indices[1] = stringTable.indexOf(historyEntry.second);
            indices[2] = stringTable.indexOf(historyEntry.result1);
            indices[3] = stringTable.indexOf(historyEntry.result2);
            indices[4] = stringTable.indexOf(historyEntry.result3);
            for (int j = 0; j < indices.length; ++j) {
                SaveData.writeInt(indices[j], offset);
                offset += 4;
            }
        }
        // The commit runs once, after the count and every index are written.
        SaveData.commit();
    }


    public final void reload() {
        // The list is cleared first so that repeated reloads do not duplicate entries.
        this.entries.removeAllElements();
        final int count = SaveData.getInt(4971, 0);
        final int[] indices = new int[5];
        int offset = 4975;
        final StringTable instance = StringTable.getInstance();
        for (int i = 0; i < count; ++i) {
            for (int j = 0; j < indices.length; ++j) {
                // A missing slot reads as -1 before it is turned into a string.
                indices[j] = SaveData.getInt(offset, -1);
                offset += 4;
            }
            final String first = instance.getString(indices[0]);
            final String second = instance.getString(indices[1]);
            final String result1 = instance.getString(indices[2]);
            final String result2 = instance.getString(indices[3]);
            final String result3 = instance.getString(indices[4]);
            final HistoryEntry historyEntry = new HistoryEntry(first, second, result1, result2, result3);
            this.entries.addElement(historyEntry);
            this.owner.entries.get(first);
            this.owner.entries.get(second);
            this.owner.entries.get(result1);
            if (result2.length() > 0) {
                this.owner.entries.get(result2);
            }
            if (result3.length() > 0) {
                this.owner.entries.get(result3);
            }
        }
    }

    final void addEntry(final HistoryEntry historyEntry) {
        if (this.entries.size() > 0) {
            final HistoryEntry last = (HistoryEntry) this.entries.elementAt(this.entries.size() - 1);
            // Duplicates are detected by reference, not by equals, and only against the most
            // recent entry. The same pair held in distinct String objects is still added.
            if (last.first == historyEntry.first && last.second == historyEntry.second) {
                return;
            }
        }
        this.entries.addElement(historyEntry);
        // Drops the oldest entries until at most 100 remain, before saving.
        while (this.entries.size() > 100) {
            this.entries.removeElementAt(0);
        }
        this.upload();
        ++this.changeCount;
    }

    public final void drawLabel(final Graphics graphics, final String s, final float x, final float y, final float scale) {
        // Draws at full opacity.
        this.drawLabel(graphics, s, x, y, scale, 255);
    }

    public final void drawLabel(final Graphics graphics, final String s, final float x, float y, final float scale, final int alpha) {
        if (s.length() == 0) {
            return;
        }
        final CensorableEntry censorableEntry;
        // A string with no entry in the owner's table goes to MissingAssetHandler and draws
        // nothing. An entry without a sprite also draws nothing.
        if ((censorableEntry = (CensorableEntry) this.owner.entries.get(s)) == null) {
            MissingAssetHandler.handle(s);
            return;
        }
        final int fontSize;
        if (censorableEntry.sprite != null) {
            censorableEntry.sprite.setColor(255.0f, 255.0f, 255.0f, 255.0f);
            censorableEntry.sprite.drawScaled(graphics, x, y, 44.0f, this.itemHeight * scale);
            censorableEntry.sprite.setColor(255.0f, 255.0f, 255.0f, 255.0f);
            // The caption's font size follows the icon width: a 50-pixel-wide sprite gives size
            // 44. The caption is drawn 6 pixels in from the left edge.
            fontSize = (int) censorableEntry.sprite.width - 6;
            final String localize = StringTable.getInstance().localize(censorableEntry.key);
            final int padding = 6;
            final int textHeight = TextUtil.measure(localize, fontSize);
            // the text sits on the bottom edge of the icon
            final int textY = (int) (y + censorableEntry.sprite.baseline - textHeight);
            TextUtil.drawText(graphics, localize, (int) x + padding, textY, fontSize);
        }
    }
}
