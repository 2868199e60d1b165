/*
 * Holds one game's record: player names, clock times, rules, outcome, end time, encoded move
 * history and two analysis lists with reveal flags. It crosses Android component boundaries as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and ParcelCreator must read them
 * back in exactly that order, so any field change has to touch both, plus equals, hashCode and
 * toString. The fields are final, but the two lists are stored by reference, so their contents can
 * still change after construction.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Objects;

public final class DarkChessGame implements Parcelable {


    /**
     * Идентификатор партии.
     */
    public final int uid;

    /**
     * Ник первого игрока.
     */
    @NonNull
    public final String playersName0;

    /**
     * Ник второго игрока.
     */
    @NonNull
    public final String playersName1;

    /**
     * Сколько времени на счётчике первого игрока.
     */
    public final long restTime0;

    /**
     * Сколько времени на счётчике второго игрока.
     */
    public final long restTime1;

    /**
     * Кто делает первый ход.
     */
    public final boolean whoIsFirst;

    /**
     * Mirrors the isPsychic parameter of GameDao.getGameStatFlow, which also takes both player
     * names and repetitionRule.
     */
    public final boolean isPsychic;

    /**
     * Free text with no check against any fixed set of values here.
     */
    @NonNull
    public final String repetitionRule;

    /**
     * Parcelled by name() and restored with valueOf, so a parcel holding a name that no longer
     * exists makes valueOf throw IllegalArgumentException.
     */
    @NonNull
    public final GameOutcome gameProgress;

    /**
     * Время окончания игры.
     */
    @NonNull
    public final Instant endTime;

    /**
     * История ходов партии в base64.
     */
    @NonNull
    public final String base64MoveHistory;

    /**
     * Must be non-null when parcelled, because writeToParcel calls size() on it. Each element is
     * unboxed with floatValue, so a null element also throws.
     */
    public final ArrayList<Float> scoreHistory;

    /**
     * Parcelled as an int directly after the score list.
     */
    public final boolean isScoreRevealed;

    /**
     * Has the same non-null rule as scoreHistory when parcelled. Elements are unboxed and written
     * with writeInt.
     */
    public final ArrayList<Integer> bestMoves;

    /**
     * Parcelled as an int directly after the bestMoves list.
     */
    public final boolean isBestMoveRevealed;

    /**
     * Written last in the parcel and read last. The no-argument constructor sets it to 6.
     */
    public final int version;


    /**
     * Удобный конструктор без аргументов.
     */
    public DarkChessGame() {
        // Defaults are uid 0, empty names, rule and history, zero clocks, both flags false, IDLE
        // outcome, Instant.EPOCH, fresh empty lists and version 6.
        this(
                0,
                "", // playersName0
                "", // playersName1
                0,
                0,
                false,
                false,
                "", // repetitionRule
                GameOutcome.IDLE,
                Instant.EPOCH,
                "",
                new ArrayList<>(), // scoreHistory
                false, // isScoreRevealed
                new ArrayList<>(), // bestMoves
                false, // isBestMoveRevealed
                6 // version
        );
    }

    public DarkChessGame(
            int uid,
            @NonNull String PlayersName_0,
            @NonNull String PlayersName_1,
            long restTime_0,
            long restTime_1,
            boolean whoIsFirst,
            boolean isPsychic,
            @NonNull String repetitionRule,
            @NonNull GameOutcome gameProgress,
            @NonNull Instant endTime,
            @NonNull String base64MoveHistory,
            ArrayList<Float> scoreHistory,
            boolean isScoreRevealed,
            ArrayList<Integer> bestMoves,
            boolean isBestMoveRevealed,
            int version
    ) {
        super(); // Object

        this.uid = uid;
        this.playersName0 = PlayersName_0;
        this.playersName1 = PlayersName_1;
        this.restTime0 = restTime_0;
        this.restTime1 = restTime_1;
        this.whoIsFirst = whoIsFirst;
        this.isPsychic = isPsychic;
        this.repetitionRule = repetitionRule;
        this.gameProgress = gameProgress;
        this.endTime = endTime;
        this.base64MoveHistory = base64MoveHistory;
        this.scoreHistory = scoreHistory;
        this.isScoreRevealed = isScoreRevealed;
        this.bestMoves = bestMoves;
        this.isBestMoveRevealed = isBestMoveRevealed;
        this.version = version;
    }


    /**
     * Воссоздаёт {@link Parcelable} на основе полученного из
     * {@link #writeToParcel(Parcel, int)}.
     */
    public static final Parcelable.Creator<DarkChessGame> CREATOR = new ParcelCreator();

    /**
     * Reads values in the same order writeToParcel writes them. Booleans come back from ints,
     * where any non-zero value means true, and each list is read after its element count.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel in) {
            final int uid = in.readInt();
            final String PlayersName_0 = in.readString();
            final String PlayersName_1 = in.readString();
            final long restTime_0 = in.readLong();
            final long restTime_1 = in.readLong();
            final boolean whoIsFirst = (in.readInt() != 0);
            final boolean isPsychic = (in.readInt() != 0);
            final String repetitionRule = in.readString();
            final GameOutcome gameProgress = GameOutcome.valueOf(in.readString());
            // readSerializable returns Object, so the cast is needed. writeToParcel stores endTime
            // with writeSerializable.
            final Instant endTime = (Instant) in.readSerializable();
            final String base64MoveHistory = in.readString();

            // region scoreHistory считывание
            final int scoreLength = in.readInt();
            // The count presets the capacity, and a negative count makes the ArrayList constructor
            // throw IllegalArgumentException. Because the loop uses !=, a count of 0 reads no
            // floats and a count of 3 reads exactly three.
            final ArrayList<Float> scoreHistory = new ArrayList<>(scoreLength);
            for (int i = 0; i != scoreLength; i++) {
                scoreHistory.add(in.readFloat());
            }
            // endregion
            final boolean scoreRevealed = (in.readInt() != 0);
            // region bestMoves считывание
            final int bestMovesLength = in.readInt();
            // Same pattern as the score list, with ints instead of floats.
            final ArrayList<Integer> bestMoves = new ArrayList<>(bestMovesLength);
            for (int i = 0; i != bestMovesLength; i++) {
                bestMoves.add(in.readInt());
            }
            // endregion
            final boolean bestMoveRevealed = (in.readInt() != 0);
            final int version = in.readInt();

            return new DarkChessGame(
                    uid,
                    PlayersName_0, PlayersName_1,
                    restTime_0, restTime_1,
                    whoIsFirst, isPsychic, repetitionRule, gameProgress, endTime, base64MoveHistory,
                    scoreHistory, scoreRevealed,
                    bestMoves, bestMoveRevealed,
                    version
            );
        }

        @Override
        public final Object[] newArray(final int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new DarkChessGame[size];
        }
    }


    @Override
    public final int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }


    @Override
    public final void writeToParcel(final Parcel out, final int unused) {
        out.writeInt(uid);
        out.writeString(playersName0);
        out.writeString(playersName1);
        out.writeLong(restTime0);
        out.writeLong(restTime1);
        // Booleans are written as 1 or 0, matching the != 0 test in createFromParcel.
        out.writeInt(whoIsFirst ? 1 : 0);
        out.writeInt(isPsychic ? 1 : 0);
        out.writeString(repetitionRule);

        out.writeString(gameProgress.name());
        out.writeSerializable(endTime);

        out.writeString(base64MoveHistory);

        // region scoreHistory запись
        out.writeInt(scoreHistory.size());
        for (final var score : scoreHistory)
            out.writeFloat(score.floatValue());
        // endregion
        out.writeInt(isScoreRevealed ? 1 : 0);

        // region bestMoves запись
        out.writeInt(bestMoves.size());
        for (final var move : bestMoves)
            out.writeInt(move.intValue());
        // endregion
        out.writeInt(isBestMoveRevealed ? 1 : 0);

        out.writeInt(version);
    }


    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DarkChessGame)) return false;
        DarkChessGame game = (DarkChessGame) obj;
        // Compares every field, with the lists compared element by element through
        // ArrayList.equals.
        return uid == game.uid
                && Objects.equals(playersName0, game.playersName0)
                && Objects.equals(playersName1, game.playersName1)
                && restTime0 == game.restTime0
                && restTime1 == game.restTime1
                && whoIsFirst == game.whoIsFirst
                && isPsychic == game.isPsychic
                && Objects.equals(repetitionRule, game.repetitionRule)
                && Objects.equals(gameProgress, game.gameProgress)
                && Objects.equals(endTime, game.endTime)
                && Objects.equals(base64MoveHistory, game.base64MoveHistory)
                && Objects.equals(scoreHistory, game.scoreHistory)
                && isScoreRevealed == game.isScoreRevealed
                && Objects.equals(bestMoves, game.bestMoves)
                && isBestMoveRevealed == game.isBestMoveRevealed
                && version == game.version;
    }

    @Override
    public final int hashCode() {
        // Mixes exactly the fields that equals compares, using the 31-multiplier scheme, so equal
        // games always get equal hashes.
        int result = uid;
        result = 31 * result + Objects.hashCode(playersName0);
        result = 31 * result + Objects.hashCode(playersName1);
        // Boxing the long gives Long.hashCode, which folds the high and low 32 bits together.
        result = 31 * result + Objects.hashCode(restTime0);
        result = 31 * result + Objects.hashCode(restTime1);
        result = 31 * result + (whoIsFirst ? 1 : 0);
        result = 31 * result + (isPsychic ? 1 : 0);
        result = 31 * result + Objects.hashCode(repetitionRule);
        result = 31 * result + Objects.hashCode(gameProgress);
        result = 31 * result + Objects.hashCode(endTime);
        result = 31 * result + Objects.hashCode(base64MoveHistory);
        result = 31 * result + Objects.hashCode(scoreHistory);
        result = 31 * result + (isScoreRevealed ? 1 : 0);
        result = 31 * result + Objects.hashCode(bestMoves);
        result = 31 * result + (isBestMoveRevealed ? 1 : 0);
        result = 31 * result + version;
        return result;
    }


    @Override
    public final String toString() {
        int uid = this.uid;
        String playersName_0 = playersName0,
          playersName_1 = playersName1;
        long restTime_0 = this.restTime0;
        long restTime_1 = this.restTime1;
        boolean whoIsFirst = this.whoIsFirst,
          isPsychic = this.isPsychic;
        String repetitionRule = this.repetitionRule;
        GameOutcome gameProgress = this.gameProgress;
        Instant endTime = this.endTime;
        String base64MoveHistory = this.base64MoveHistory;
        ArrayList<Float> scoreHistory = this.scoreHistory;
        boolean isScoreRevealed = this.isScoreRevealed;
        ArrayList<Integer> bestMoves = this.bestMoves;
        boolean isBestMoveRevealed = this.isBestMoveRevealed;
        int version = this.version;
        // The labels PlayersName_0, restTime_0 and so on differ from the field names; copying
        // fields into locals does not change the output.
        return "DarkChessGame(uid=" + uid + ", PlayersName_0=" + playersName_0 + ", PlayersName_1=" + playersName_1 + ", restTime_0=" + restTime_0 + ", restTime_1=" + restTime_1 + ", whoIsFirst=" + whoIsFirst + ", isPsychic=" + isPsychic + ", repetitionRule=" + repetitionRule + ", gameProgress=" + gameProgress + ", endTime=" + endTime + ", base64MoveHistory=" + base64MoveHistory + ", scoreHistory=" + scoreHistory + ", isScoreRevealed=" + isScoreRevealed + ", bestMoves=" + bestMoves + ", isBestMoveRevealed=" + isBestMoveRevealed + ", version=" + version + ")";
    }
}
