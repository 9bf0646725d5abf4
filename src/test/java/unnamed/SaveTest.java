/*
 * Checks that a save record restores the game's settings, that fields past a short record's end
 * fall back to defaults, and that the history keeps its last 100 entries. restartWith writes
 * record 1 of the "save" store and restarts the game in the same emulator, and it is the restart
 * that reads the record again. Each test's store is deleted afterwards, so no save carries over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

public class SaveTest {
    /** Starts the game again over a save record of these bytes. */
    static GameCanvas restartWith(final byte[] record) throws Exception {
        // stopped makes sure the emulator and its record stores exist before the store is opened.
        Emulator.stopped();
        final RecordStore store = RecordStore.openRecordStore("save", true);
        // RMS record ids start at 1, so a store that already holds a record has it overwritten in
        // place.
        if (store.getNumRecords() == 0) {
            store.addRecord(record, 0, record.length);
        } else {
            store.setRecord(1, record, 0, record.length);
        }
        store.closeRecordStore();
        return Emulator.start();
    }

    @After
    public void forgetTheSave() throws Exception {
        // With the store deleted, the next test starts from no save.
        RecordStore.deleteRecordStore("save");
    }

    @Test
    public void initializeRestoresEverySavedSetting() throws Exception {
        // 4971 = 875 + 4 x 1024, so the buffer ends exactly at the end of the fourth string slot.
        final ByteBuffer save = ByteBuffer.allocate(4971);
        save.put(1, (byte) 1);
        // Pairs of byte offset and value, each written as a big-endian int by ByteBuffer's default
        // order.
        final int[] ints = {3, 1, 7, 0, 11, 3, 15, 4, 19, 5, 23, 6, 27, 1, 31, 8, 39, 9, 43, 10, 47, 11, 51, 1, 55, 1, 59, 1, 67, 1, 71, 1, 75, 0};
        for (int i = 0; i < ints.length; i += 2) {
            save.putInt(ints[i], ints[i + 1]);
        }
        // Pairs of offset and value, each written as an 8-byte long.
        final long[] longs = {779, 1001, 795, 1002, 811, 1003, 827, 1004, 843, 1005};
        for (int i = 0; i < longs.length; i += 2) {
            save.putLong((int) longs[i], longs[i + 1]);
        }
        final String[] strings = {"name", "tag", "note", "id"};
        for (int i = 0; i < strings.length; ++i) {
            // Each string has a 2-byte length followed by one byte per character, in slots 1024
            // bytes apart: "id" has its length at 3947 and its characters at 3949 and 3950.
            save.putShort(875 + 1024 * i, (short) strings[i].length());
            for (int j = 0; j < strings[i].length(); ++j) {
                save.put(877 + 1024 * i + j, (byte) strings[i].charAt(j));
            }
        }
        final GameCanvas game = restartWith(save.array());
        assertTrue(game.musicOn);
        assertFalse(game.soundOn);
        // Sound being off in the save has to reach the SoundPlayer too, not only the soundOn flag.
        assertFalse("ConfigLoader.apply turned the sound off", game.soundPlayer.enabled);
        assertEquals(60, game.stats.health);
        assertEquals(4, game.stats.level);
        assertEquals(5, game.stats.experience);
        assertEquals(6, game.extraHints);
        assertTrue(game.tutorialDone);
        assertEquals(8, game.lastLevel);
        assertEquals(9, game.lives);
        assertEquals(10, game.score);
        assertEquals(11, game.coins);
        assertTrue(game.helpShown && game.hintsEnabled && game.bonusUnlocked && game.saveLoaded && game.cheatEnabled);
        assertTrue(game.progress.soundEnabled);
        assertFalse(game.progress.musicEnabled);
        assertEquals(1001, game.progress.startedAt);
        assertEquals(1002, game.progress.lastSeenAt);
        assertEquals(1003, game.progress.lastPlayedAt);
        assertEquals(1004, game.stats.startTime);
        assertEquals(1005, game.stats.lastPlayTime);
        assertEquals("name tag note id", game.profileName + " " + game.profileTag + " " + game.profileNote + " " + game.profileId);
        // A save is present, so no intro is queued.
        assertFalse("no intro with a save", game.introPending);
    }

    @Test
    public void aShortRecordGivesTheDefaultsPastItsEnd() throws Exception {
        // A 27-byte record ends with the int written at 23, in bytes 23 to 26; every field after
        // that is missing.
        final ByteBuffer save = ByteBuffer.allocate(27);
        save.put(1, (byte) 1);
        save.putInt(23, 7);
        final long before = System.currentTimeMillis();
        final GameCanvas game = restartWith(save.array());
        assertEquals(7, game.extraHints);
        assertFalse(game.tutorialDone);
        assertEquals(0, game.coins);
        assertEquals("", game.profileName);
        // A missing start time takes the clock at load time, so it is not before the time read
        // here.
        assertTrue("a missing timestamp is now", game.progress.startedAt >= before);
    }

    @Test
    public void historyKeepsTheLast100AcrossARestart() throws Exception {
        // An empty record gives a game with no saved history.
        GameCanvas game = restartWith(new byte[0]);
        final String[] names = {"Air", "Earth", "Fire", "Water"};
        for (int i = 0; i < 105; ++i) {
            // Entry i pairs names i and i + 1 giving name i + 2, with result3 "Man" on even i, 105
            // entries in all.
            game.history.addEntry(new HistoryEntry(names[i % 4], names[(i + 1) % 4], names[(i + 2) % 4], "", i % 2 == 0 ? "Man" : ""));
        }
        // Entry 104 paired Air and Earth, so this entry repeats the last pair and is not added.
        game.history.addEntry(new HistoryEntry(names[104 % 4], names[105 % 4], "Woman", "", ""));
        assertEquals("a repeat of the last pair is skipped", 105, game.history.changeCount);
        game = Emulator.start();
        // Of the 105 entries, 0 to 104, only the last 100 are kept: 5 to 104.
        assertEquals(100, game.history.entries.size());
        final HistoryEntry first = (HistoryEntry) game.history.entries.elementAt(0);
        // Entry 5 is odd: Earth and Fire give Water, and result3 is empty.
        assertEquals("Earth Fire Water  ", first.first + " " + first.second + " " + first.result1 + " " + first.result2 + " " + first.result3);
        final HistoryEntry last = (HistoryEntry) game.history.entries.elementAt(99);
        // Entry 104 is even: Air and Earth give Fire, and result3 is Man.
        assertEquals("Air Earth Fire  Man", last.first + " " + last.second + " " + last.result1 + " " + last.result2 + " " + last.result3);
    }
}
