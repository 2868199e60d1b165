package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Parcelable player statistics. equals and hashCode both cover all five fields, so equal entries
 * hash alike.
 */
public final class PlayerStatisticsEntry implements Parcelable {
	public static final Parcelable.Creator<PlayerStatisticsEntry> CREATOR;

	public final int count;
	public final int level;
	public final ArrayList<Instant> levelDates;
	public final String name;
	public final int version;

	static {
		CREATOR = new EntryCreator();
	}

	public PlayerStatisticsEntry(String str, int level, int count, ArrayList<Instant> arrayList, int version) {
		Intrinsics.checkNotNullParameter(str, "name");
		Intrinsics.checkNotNullParameter(arrayList, "level_dates");
		this.name = str;
		this.level = level;
		this.count = count;
		// The list is kept as passed, not copied, so later changes by the caller show here.
		this.levelDates = arrayList;
		this.version = version;
	}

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
		int count_1 = (((this.name.hashCode() * 31 + this.level) * 31) + this.count) * 31;
		ArrayList arrayList = this.levelDates;
		return ((count_1 + arrayList.hashCode()) * 31) + this.version;
	}

	public final String toString() {
		String str = this.name;
		int i = this.level;
		int i2 = this.count;
		ArrayList arrayList = this.levelDates;
		int i3 = this.version;
		StringBuilder line = new StringBuilder("PlayerStatisticsEntry(name=");
		line.append(str);
		line.append(", level=");
		line.append(i);
		line.append(", count=");
		line.append(i2);
		line.append(", level_dates=");
		line.append(arrayList);
		line.append(", version=");
		return line.append(i3).append(")").toString();
	}

	/**
	 * Write order is name, level, count, list size, each date, version. createFromParcel must read
	 * in exactly this order.
	 */
	public final void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "out");
		parcel.writeString(this.name);
		parcel.writeInt(this.level);
		parcel.writeInt(this.count);
		ArrayList arrayList = this.levelDates;
		parcel.writeInt(arrayList.size());
		Iterator it = arrayList.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			// Each date goes through writeSerializable, so every element must be Serializable or
			// the cast throws.
			parcel.writeSerializable((Serializable) next);
		}
		parcel.writeInt(this.version);
	}


	public static final class EntryCreator implements Parcelable.Creator {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			String readString = parcel.readString();
			int readInt = parcel.readInt();
			int readInt2 = parcel.readInt();
			int readInt3 = parcel.readInt();
			// The size read first presizes the list and bounds the loop; a size of 0 gives an
			// empty list.
			ArrayList arrayList = new ArrayList(readInt3);
			int i = 0;
			while (i != readInt3) {
				arrayList.add(parcel.readSerializable());
				i++;
			}
			// version is read last, after the dates, matching writeToParcel.
			return new PlayerStatisticsEntry(readString, readInt, readInt2, arrayList, parcel.readInt());
		}

		@Override
		public final Object[] newArray(int i) {
			return new PlayerStatisticsEntry[i];
		}
	}
}
