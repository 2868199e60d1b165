/*
 * A value type with final fields for a level, a count, a list of instants and a version, with
 * value equality, hashing, a string form and Parcelable support. The no-argument constructor
 * starts at zeros, an empty list and version 6. copy rebuilds an instance, taking each field
 * either from stats or from the arguments according to the mask bits. writeToParcel and Creator
 * must keep the same order: level, count, list size, each instant serialised, then version.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public final class PlayerStatistics implements Parcelable {
    public static final Parcelable.Creator<PlayerStatistics> CREATOR = new Creator();
    public final int level;
    public final int count;
    public final ArrayList<Instant> levelDates;
    public final int version;

    @Override
    public final String toString() {
        return new StringBuilder("PlayerStatistics(level=").append(level).append(", count=").append(count)
                .append(", level_dates=").append(levelDates)
                .append(", version=").append(version).append(")").toString();
    }

    public PlayerStatistics() {
        this(0, 0, new ArrayList<Instant>(), 6);
    }

    public PlayerStatistics(int level, int count, ArrayList<Instant> levelDates, int version) {
        this.level = level;
        this.count = count;
        this.levelDates = levelDates;
        this.version = version;
    }

    // Bits of mask select which values are taken over from stats.
    public static PlayerStatistics copy(PlayerStatistics stats, int level, int count, int mask) {
        // Bit 1 takes level, bit 2 count, bit 4 the same list instance from stats and bit 8
        // version; for cleared bits the arguments, a new empty list or 6 are used. E.g. mask 5
        // keeps stats' level and list but uses the given count and version 6.
        if ((mask & 1) != 0) {
            level = stats.level;
        }
        if ((mask & 2) != 0) {
            count = stats.count;
        }
        ArrayList<Instant> levelDates;
        if ((mask & 4) != 0) {
            levelDates = stats.levelDates;
        } else {
            levelDates = new ArrayList<Instant>();
        }
        int version = (mask & 8) != 0 ? stats.version : 6;
        return new PlayerStatistics(level, count, levelDates, version);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        if (!(o1 instanceof PlayerStatistics)) {
            return false;
        }
        PlayerStatistics other = (PlayerStatistics) o1;
        if (level != other.level) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        if (!Objects.equals(levelDates, other.levelDates)) {
            return false;
        }
        return version == other.version;
    }

    @Override
    public final int hashCode() {
        // Combines level, count, list and version with multiplier 31, the same fields that equals
        // compares, so equal objects hash alike.
        int withCount = (level * 31 + count) * 31;
        return (levelDates.hashCode() + withCount) * 31 + version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(level);
        parcel.writeInt(count);
        ArrayList<Instant> levelDates = this.levelDates;
        parcel.writeInt(levelDates.size());
        for (Serializable date : levelDates) {
            parcel.writeSerializable(date);
        }
        parcel.writeInt(version);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            int level = parcel.readInt();
            int count = parcel.readInt();
            int size = parcel.readInt();
            ArrayList list = new ArrayList<>(size);
            // The size written before the instants tells the loop how many to read, so the version
            // is read only after the last instant.
            for (int i = 0; i != size; i++) {
                list.add(parcel.readSerializable());
            }
            int version = parcel.readInt();
            return new PlayerStatistics(level, count, list, version);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlayerStatistics[size];
        }
    }
}
