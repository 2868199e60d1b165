/*
 * A value object for one player's statistics: name, level, count, a list of level dates and a
 * version. The fields are final, but the list itself can still be changed. Instances can travel as
 * a Parcel, so writeToParcel and EntryCreator.createFromParcel must agree on the order: name,
 * level, count, number of dates, each date, version. equals and hashCode cover all five fields, so
 * entries with equal content act the same as map keys.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerStatisticsEntry implements Parcelable {
	public static final Parcelable.Creator<PlayerStatisticsEntry> CREATOR;

	public final int count;
	public final int level;
	public final ArrayList<Instant> levelDates;
	public final String name;
	public final int version;

	static {
		// Android finds this static CREATOR by name when it rebuilds entries from a Parcel.
		CREATOR = new EntryCreator();
	}

	public PlayerStatisticsEntry(String name, int level, int count, ArrayList<Instant> levelDates, int version) {
		Intrinsics.checkNotNullParameter(name, "name");
		// A null name or list throws, with the message naming the parameter label.
		Intrinsics.checkNotNullParameter(levelDates, "level_dates");
		this.name = name;
		this.level = level;
		this.count = count;
		this.levelDates = levelDates;
		this.version = version;
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	public final int describeContents() {
		return 0;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PlayerStatisticsEntry)) {
			return false;
		}
		PlayerStatisticsEntry playerStatisticsEntry = (PlayerStatisticsEntry) obj;
		if (!Intrinsics.areEqual(this.name, playerStatisticsEntry.name)) {
			return false;
		}
		if (this.level != playerStatisticsEntry.level) {
			return false;
		}
		if (this.count != playerStatisticsEntry.count) {
			return false;
		}
		if (!Intrinsics.areEqual(this.levelDates, playerStatisticsEntry.levelDates)) {
			return false;
		}
		return this.version == playerStatisticsEntry.version;
	}

	public final int hashCode() {
		// Each field is folded in with factor 31, and int overflow wraps. For example, with name
		// hash h, level 2 and count 5, this gives ((h*31+2)*31+5)*31, before the list hash and
		// version are added.
		int withCount = (((this.name.hashCode() * 31 + this.level) * 31) + this.count) * 31;
		ArrayList levelDates = this.levelDates;
		return ((withCount + levelDates.hashCode()) * 31) + this.version;
	}

	public final String toString() {
		String name = this.name;
		int level = this.level;
		int count = this.count;
		ArrayList levelDates = this.levelDates;
		int version = this.version;
		StringBuilder line = new StringBuilder("PlayerStatisticsEntry(name=");
		line.append(name);
		line.append(", level=");
		line.append(level);
		line.append(", count=");
		line.append(count);
		line.append(", level_dates=");
		line.append(levelDates);
		line.append(", version=");
		return line.append(version).append(")").toString();
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "out");
		parcel.writeString(this.name);
		parcel.writeInt(this.level);
		parcel.writeInt(this.count);
		ArrayList levelDates = this.levelDates;
		// The size goes first so the reader knows how many dates follow; an empty list writes 0
		// and no dates.
		parcel.writeInt(levelDates.size());
		Iterator it = levelDates.iterator();
		while (it.hasNext()) {
			Object date = it.next();
			// Each Instant is written as a Serializable, which Instant implements.
			parcel.writeSerializable((Serializable) date);
		}
		parcel.writeInt(this.version);
	}


	public static final class EntryCreator implements Parcelable.Creator {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			String name = parcel.readString();
			int level = parcel.readInt();
			int count = parcel.readInt();
			int size = parcel.readInt();
			ArrayList levelDates = new ArrayList(size);
			int i = 0;
			// The loop count comes from the stored size, so a size of 0 reads no dates.
			while (i != size) {
				levelDates.add(parcel.readSerializable());
				i++;
			}
			// version is read last, matching writeToParcel; a null name from readString would fail
			// the constructor's check.
			return new PlayerStatisticsEntry(name, level, count, levelDates, parcel.readInt());
		}

		@Override
		public final Object[] newArray(int size) {
			return new PlayerStatisticsEntry[size];
		}
	}
}
