/*
 * Read-side column converters that turn blobs and ordinals back into Java values. Each value is
 * read at an absolute offset, so the buffer's position never matters, and float lists reuse the
 * int reader and reinterpret each int's bits.
 */
package app.data;

import app.game.GameOutcome;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.ArrayList;

/**
 * Turns the stored columns of DarkChessGame and PlayerStatistics back into their values. Each blob
 * reader undoes what the insert adapters write: four bytes per float or int and eight bytes per
 * instant (its epoch milliseconds), lowest byte first. A NULL column gives an empty list.
 */
public final class Converters {

    /**
     * gameProgress is stored as the GameOutcome ordinal.
     */
    public static GameOutcome toGameOutcome(int ordinal) {
        // An ordinal outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
        return GameOutcome.values()[ordinal];
    }

    public static ArrayList<Float> toFloatList(byte[] bytes) {
        ArrayList<Integer> bits = toIntList(bytes);
        ArrayList<Float> list = new ArrayList<>(bits.size());
        for (Integer bit : bits) {
            // intBitsToFloat keeps the stored bits, so values such as -0.0 and infinities come
            // back unchanged.
            list.add(Float.intBitsToFloat(bit));
        }
        return list;
    }

    public static ArrayList<Integer> toIntList(byte[] bytes) {
        // Bytes past the last full group of four are ignored; for example, a 10-byte blob gives
        // two ints and drops the last two bytes.
        int size = bytes == null ? 0 : bytes.length / 4;
        ArrayList<Integer> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // The buffer is wrapped again on each pass, but getInt(i * 4) takes an absolute index,
            // so the order of reads has no effect.
            list.add(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(i * 4));
        }
        return list;
    }

    public static ArrayList<Instant> toInstantList(byte[] bytes) {
        // A 20-byte blob gives two instants, and its last four bytes are dropped.
        int size = bytes == null ? 0 : bytes.length / 8;
        ArrayList<Instant> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(Instant.ofEpochMilli(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong(i * 8)));
        }
        return list;
    }
}
