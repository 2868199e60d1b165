/*
 * Immutable value type holding a saved game's metadata without its move history: both players,
 * first player, psychic flag, repetition rule, outcome, end time, two reveal flags and version. It
 * is Parcelable, so writeToParcel and Creator.createFromParcel must keep the same field order.
 * equals, hashCode and toString all cover the same eleven instance fields.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

public final class GameWithoutHistory implements Parcelable {
    public static final Parcelable.Creator<GameWithoutHistory> CREATOR = new Creator();
    public final Instant endTime;
    public final GameOutcome gameProgress;
    public final boolean isBestMoveRevealed;
    public final boolean isPsychic;
    public final boolean isScoreRevealed;
    public final String playersName0;
    public final String playersName1;
    public final String repetitionRule;
    public final int uid;
    public final int version;
    public final boolean whoIsFirst;

    /**
     * Reads fields in exactly the order writeToParcel writes them: uid, both names, whoIsFirst,
     * isPsychic, repetitionRule, outcome name, end time, both reveal flags, version. Booleans come
     * back from ints, and any nonzero int counts as true.
     */
    public static final class Creator implements Parcelable.Creator<GameWithoutHistory> {
        @Override
        public final GameWithoutHistory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // GameOutcome.valueOf throws on a name that is not a current constant, and a null name
            // string is rejected by the constructor's checks.
            return new GameWithoutHistory(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), GameOutcome.valueOf(parcel.readString()), (Instant) parcel.readSerializable(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public final GameWithoutHistory[] newArray(int size) {
            return new GameWithoutHistory[size];
        }
    }

    /**
     * Default instance with uid 0, empty names and rule, all flags false, outcome IDLE, end time
     * Instant.EPOCH and version 0.
     */
    public GameWithoutHistory() {
        this(0, "", "", false, false, "", GameOutcome.IDLE, Instant.EPOCH, false, false, 0);
    }

    @Override
    public final int describeContents() {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Checks the fields in declaration order and returns at the first mismatch; strings and end
     * time use null-tolerant areEqual, and the enum is compared by identity.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameWithoutHistory)) {
            return false;
        }
        GameWithoutHistory gameWithoutHistory = (GameWithoutHistory) obj;
        if (this.uid != gameWithoutHistory.uid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playersName0, gameWithoutHistory.playersName0)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playersName1, gameWithoutHistory.playersName1)) {
            return false;
        }
        if (this.whoIsFirst != gameWithoutHistory.whoIsFirst) {
            return false;
        }
        if (this.isPsychic != gameWithoutHistory.isPsychic) {
            return false;
        }
        if (!Intrinsics.areEqual(this.repetitionRule, gameWithoutHistory.repetitionRule)) {
            return false;
        }
        if (this.gameProgress != gameWithoutHistory.gameProgress) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, gameWithoutHistory.endTime)) {
            return false;
        }
        if (this.isScoreRevealed != gameWithoutHistory.isScoreRevealed) {
            return false;
        }
        if (this.isBestMoveRevealed != gameWithoutHistory.isBestMoveRevealed) {
            return false;
        }
        return this.version == gameWithoutHistory.version;
    }

    public final int hashCode() {
        // Folds the fields in equals order with multiplier 31, booleans counting as 1 or 0; for
        // uid 2 and first-name hash h the fold starts at (h+62)*31. Int overflow wraps as usual
        // for Java arithmetic.
        int namesHash = (((this.playersName0.hashCode() + this.uid * 31) * 31) + this.playersName1.hashCode()) * 31;
        int whoIsFirstHash = this.whoIsFirst ? 1 : 0;
        int withFirst = (namesHash + whoIsFirstHash) * 31;
        int psychicHash = this.isPsychic ? 1 : 0;
        int withProgress = ((((withFirst + psychicHash) * 31 + this.repetitionRule.hashCode()) * 31) + this.gameProgress.hashCode()) * 31;
        int withEndTime = (this.endTime.hashCode() + withProgress) * 31;
        int scoreRevealedHash = this.isScoreRevealed ? 1 : 0;
        int withScoreRevealed = (withEndTime + scoreRevealedHash) * 31;
        int bestMoveRevealedHash = this.isBestMoveRevealed ? 1 : 0;
        return ((withScoreRevealed + bestMoveRevealedHash) * 31) + this.version;
    }

    public final String toString() {
        // Labels use the PlayersName_0 style names seen in the constructor's null checks, not the
        // Java field names.
        StringBuilder builder = new StringBuilder("DarkChessGameWithoutHistory(uid=");
        builder.append(this.uid);
        builder.append(", PlayersName_0=");
        builder.append(this.playersName0);
        builder.append(", PlayersName_1=");
        builder.append(this.playersName1);
        builder.append(", whoIsFirst=");
        builder.append(this.whoIsFirst);
        builder.append(", isPsychic=");
        builder.append(this.isPsychic);
        builder.append(", repetitionRule=");
        builder.append(this.repetitionRule);
        builder.append(", gameProgress=");
        builder.append(this.gameProgress);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", isScoreRevealed=");
        builder.append(this.isScoreRevealed);
        builder.append(", isBestMoveRevealed=");
        builder.append(this.isBestMoveRevealed);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.uid);
        parcel.writeString(this.playersName0);
        parcel.writeString(this.playersName1);
        parcel.writeInt(this.whoIsFirst ? 1 : 0);
        parcel.writeInt(this.isPsychic ? 1 : 0);
        parcel.writeString(this.repetitionRule);
        // The outcome is stored by enum name, so renaming a constant makes earlier parcels
        // unreadable.
        parcel.writeString(this.gameProgress.name());
        // The Instant goes through Java serialization; createFromParcel casts it back from
        // readSerializable.
        parcel.writeSerializable(this.endTime);
        parcel.writeInt(this.isScoreRevealed ? 1 : 0);
        parcel.writeInt(this.isBestMoveRevealed ? 1 : 0);
        parcel.writeInt(this.version);
    }

    /**
     * Rejects null for both names, the rule, the outcome and the end time before assigning
     * anything.
     */
    public GameWithoutHistory(int uid, String playersName0, String playersName1, boolean whoIsFirst, boolean isPsychic, String repetitionRule, GameOutcome gameOutcome, Instant endTime, boolean isScoreRevealed, boolean isBestMoveRevealed, int version) {
        Intrinsics.checkNotNullParameter(playersName0, "PlayersName_0");
        Intrinsics.checkNotNullParameter(playersName1, "PlayersName_1");
        Intrinsics.checkNotNullParameter(repetitionRule, "repetitionRule");
        Intrinsics.checkNotNullParameter(gameOutcome, "gameProgress");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        this.uid = uid;
        this.playersName0 = playersName0;
        this.playersName1 = playersName1;
        this.whoIsFirst = whoIsFirst;
        this.isPsychic = isPsychic;
        this.repetitionRule = repetitionRule;
        this.gameProgress = gameOutcome;
        this.endTime = endTime;
        this.isScoreRevealed = isScoreRevealed;
        this.isBestMoveRevealed = isBestMoveRevealed;
        this.version = version;
    }
}
