package app.game;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Converters;

import com.galvaria.master.myapplication.AppDatabase;

import java.time.Instant;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Room insertion adapter for DarkChessGame. The sixteen 1-based bind indexes below must follow the
 * column order in createQuery; reordering one without the other stores values in the wrong
 * columns.
 */
public final class DarkChessGameInsertAdapter extends EntityInsertionAdapter {
    public final DarkChessGameDaoImpl database;

    public DarkChessGameInsertAdapter(DarkChessGameDaoImpl darkChessGameDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.database = darkChessGameDaoImpl;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE means a game whose uid already exists overwrites the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `DarkChessGame` (`uid`,`PlayersName_0`,`PlayersName_1`,`restTime_0`,`restTime_1`,`whoIsFirst`,`isPsychic`,`repetitionRule`,`gameProgress`,`endTime`,`base64MoveHistory`,`scoreHistory`,`isScoreRevealed`,`bestMoves`,`isBestMoveRevealed`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        DarkChessGame darkChessGame = (DarkChessGame) value;
        statement.bindLong(1, darkChessGame.uid);
        String playersName0 = darkChessGame.playersName0;
        if (playersName0 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, playersName0);
        }
        String playersName1 = darkChessGame.playersName1;
        if (playersName1 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, playersName1);
        }
        statement.bindLong(4, darkChessGame.restTime0);
        statement.bindLong(5, darkChessGame.restTime1);
        // Booleans are stored as 1 or 0.
        statement.bindLong(6, darkChessGame.whoIsFirst ? 1L : 0L);
        statement.bindLong(7, darkChessGame.isPsychic ? 1L : 0L);
        String repetitionRule = darkChessGame.repetitionRule;
        if (repetitionRule == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, repetitionRule);
        }
        Converters converter = this.database.converter;
        GameOutcome date = darkChessGame.gameProgress;
        converter.getClass();
        Intrinsics.checkNotNullParameter(date, "date");
        // gameProgress is stored as its enum ordinal, so reordering or inserting GameOutcome
        // constants changes the meaning of rows already saved.
        statement.bindLong(9, date.ordinal());
        Converters converter2 = this.database.converter;
        Instant timestamp = darkChessGame.endTime;
        converter2.getClass();
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        // endTime is stored as epoch milliseconds, so any precision finer than a millisecond is
        // dropped.
        statement.bindLong(10, timestamp.toEpochMilli());
        String base64MoveHistory = darkChessGame.base64MoveHistory;
        if (base64MoveHistory == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, base64MoveHistory);
        }
        Converters converter4 = this.database.converter;
        ArrayList<Float> data = darkChessGame.scoreHistory;
        converter4.getClass();
        Intrinsics.checkNotNullParameter(data, "data");
        // Each float takes four bytes, lowest byte first, from its raw bit pattern. For example,
        // 1.0f has bits 0x3F800000 and is written as 00 00 80 3F. An empty list gives a
        // zero-length blob, not NULL.
        int byteCount = 4 * data.size();
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            Float f = data.get(i / 4);
            Intrinsics.checkNotNullExpressionValue(f, "data[i / Float.SIZE_BYTES]");
            // Masking with 255 keeps only one byte, so the sign bits brought in by the arithmetic
            // shift do no harm.
            bytes[i] = (byte) ((Float.floatToIntBits(f.floatValue()) >> ((i % 4) * 8)) & 255);
        }
        statement.bindBlob(12, bytes);
        statement.bindLong(13, darkChessGame.isScoreRevealed ? 1L : 0L);
        Converters converter6 = this.database.converter;
        ArrayList<Integer> data2 = darkChessGame.bestMoves;
        converter6.getClass();
        Intrinsics.checkNotNullParameter(data2, "data");
        // Ints use the same four-byte, lowest-first layout. For example, 258 is written as 02 01
        // 00 00.
        int byteCount2 = 4 * data2.size();
        byte[] bytes2 = new byte[byteCount2];
        for (int i2 = 0; i2 < byteCount2; i2++) {
            Integer num = data2.get(i2 / 4);
            Intrinsics.checkNotNullExpressionValue(num, "data[i / Int.SIZE_BYTES]");
            bytes2[i2] = (byte) ((num.intValue() >> ((i2 % 4) * 8)) & 255);
        }
        statement.bindBlob(14, bytes2);
        statement.bindLong(15, darkChessGame.isBestMoveRevealed ? 1L : 0L);
        statement.bindLong(16, darkChessGame.version);
    }
}
