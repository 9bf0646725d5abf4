package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/**
 * The save: one record in a RecordStore, read once. Values sit at byte offsets: booleans 1 byte,
 * ints 4, longs 8, strings as UTF in their slots. A read past the end of the record gives the
 * default.
 */
public final class SaveData {
    private static final String STORE = "save";
    static SaveData instance;
    private byte[] data = new byte[0];

    public static SaveData getInstance() {
        if (instance == null) {
            instance = new SaveData();
            try {
                final RecordStore store = RecordStore.openRecordStore(STORE, true);
                final byte[] record = store.getNumRecords() > 0 ? store.getRecord(1) : null;
                // An empty record reads as null.
                if (record != null) {
                    instance.data = record;
                }
                store.closeRecordStore();
            } catch (final Exception e) {
                System.out.println("SaveData: " + e);
            }
        }
        return instance;
    }

    /** The big-endian value of size bytes at offset, or defaultValue past the end. */
    private static long read(final int offset, final int size, final long defaultValue) {
        final byte[] data = getInstance().data;
        if (offset + size > data.length) {
            return defaultValue;
        }
        long value = 0;
        for (int i = 0; i < size; ++i) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public static boolean getBoolean(final int offset, final boolean defaultValue) {
        return read(offset, 1, defaultValue ? 1 : 0) != 0;
    }

    public static int getInt(final int offset, final int defaultValue) {
        return (int) read(offset, 4, defaultValue);
    }

    public static long getLong(final int offset, final long defaultValue) {
        return read(offset, 8, defaultValue);
    }

    public static String getString(final int offset, final String defaultValue) {
        final byte[] data = getInstance().data;
        try {
            return new DataInputStream(new ByteArrayInputStream(data, offset, data.length - offset)).readUTF();
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public final void clear() {
        data = new byte[0];
    }

    /** Writes a 4-byte int at offset, growing the record as needed. */
    public static void writeInt(final int value, final int offset) {
        final SaveData save = getInstance();
        if (save.data.length < offset + 4) {
            final byte[] grown = new byte[offset + 4];
            System.arraycopy(save.data, 0, grown, 0, save.data.length);
            save.data = grown;
        }
        save.data[offset] = (byte) (value >> 24);
        save.data[offset + 1] = (byte) (value >> 16);
        save.data[offset + 2] = (byte) (value >> 8);
        save.data[offset + 3] = (byte) value;
    }

    /** Writes the record back to the store. */
    public static void commit() {
        final byte[] data = getInstance().data;
        try {
            final RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (final Exception e) {
            System.out.println("SaveData: " + e);
        }
    }
}
