/*
 * Writes a DarkChessGame as one row of the DarkChessGame table for Room. createQuery supplies the
 * insert statement with sixteen placeholders, and bind fills them from the entity's fields in the
 * same column order. The DAO's converter covers the enum, the timestamp and the two lists. Text
 * columns get SQL NULL when the field is null, and booleans become 1 or 0.
 */
package app.game;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.Converters;

import com.galvaria.master.myapplication.AppDatabase;

import java.time.Instant;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DarkChessGameInsertAdapter extends EntityInsertionAdapter {
    public final DarkChessGameDaoImpl dao;

    public DarkChessGameInsertAdapter(DarkChessGameDaoImpl darkChessGameDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = darkChessGameDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means an insert that would break a uniqueness constraint replaces the old row
        // instead of aborting.
        return "INSERT OR REPLACE INTO `DarkChessGame` (`uid`,`PlayersName_0`,`PlayersName_1`,`restTime_0`,`restTime_1`,`whoIsFirst`,`isPsychic`,`repetitionRule`,`gameProgress`,`endTime`,`base64MoveHistory`,`scoreHistory`,`isScoreRevealed`,`bestMoves`,`isBestMoveRevealed`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery, so reordering
        // either side breaks the mapping.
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
        statement.bindLong(6, darkChessGame.whoIsFirst ? 1L : 0L);
        statement.bindLong(7, darkChessGame.isPsychic ? 1L : 0L);
        String repetitionRule = darkChessGame.repetitionRule;
        if (repetitionRule == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, repetitionRule);
        }
        Converters converter = this.dao.converter;
        GameOutcome gameProgress = darkChessGame.gameProgress;
        // Calling getClass on the converter throws NullPointerException when the DAO holds none;
        // the next check then rejects a null progress before anything is bound.
        converter.getClass();
        Intrinsics.checkNotNullParameter(gameProgress, "date");
        // Stored as the enum ordinal, so reordering GameOutcome constants changes what rows
        // already stored mean.
        statement.bindLong(9, gameProgress.ordinal());
        Converters converter2 = this.dao.converter;
        Instant endTime = darkChessGame.endTime;
        converter2.getClass();
        Intrinsics.checkNotNullParameter(endTime, "timestamp");
        // Stored as milliseconds since the epoch; anything finer than a millisecond is dropped.
        statement.bindLong(10, endTime.toEpochMilli());
        String base64MoveHistory = darkChessGame.base64MoveHistory;
        if (base64MoveHistory == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, base64MoveHistory);
        }
        Converters converter4 = this.dao.converter;
        ArrayList<Float> scores = darkChessGame.scoreHistory;
        converter4.getClass();
        Intrinsics.checkNotNullParameter(scores, "data");
        // Four bytes per score; an empty list gives a zero-length blob, not NULL.
        int scoreByteCount = 4 * scores.size();
        byte[] scoreBytes = new byte[scoreByteCount];
        for (int i = 0; i < scoreByteCount; i++) {
            Float score = scores.get(i / 4);
            Intrinsics.checkNotNullExpressionValue(score, "data[i / Float.SIZE_BYTES]");
            // Byte i is byte i % 4 of the IEEE bits of score i / 4, lowest byte first: 1.0f has
            // bits 0x3F800000 and becomes 00, 00, 80, 3F. A null entry throws.
            scoreBytes[i] = (byte) ((Float.floatToIntBits(score.floatValue()) >> ((i % 4) * 8)) & 255);
        }
        statement.bindBlob(12, scoreBytes);
        statement.bindLong(13, darkChessGame.isScoreRevealed ? 1L : 0L);
        Converters converter6 = this.dao.converter;
        ArrayList<Integer> bestMoves = darkChessGame.bestMoves;
        converter6.getClass();
        Intrinsics.checkNotNullParameter(bestMoves, "data");
        int bestMoveByteCount = 4 * bestMoves.size();
        byte[] bestMoveBytes = new byte[bestMoveByteCount];
        for (int i = 0; i < bestMoveByteCount; i++) {
            Integer bestMove = bestMoves.get(i / 4);
            Intrinsics.checkNotNullExpressionValue(bestMove, "data[i / Int.SIZE_BYTES]");
            // Ints use the same little-endian layout: 258 becomes 02, 01, 00, 00, and -1 becomes
            // four FF bytes because the mask keeps only the low eight bits after the shift.
            bestMoveBytes[i] = (byte) ((bestMove.intValue() >> ((i % 4) * 8)) & 255);
        }
        statement.bindBlob(14, bestMoveBytes);
        statement.bindLong(15, darkChessGame.isBestMoveRevealed ? 1L : 0L);
        statement.bindLong(16, darkChessGame.version);
    }
}
