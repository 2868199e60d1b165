/*
 * Carries four arrays and a string between Android components through a Parcel. writeToParcel
 * writes the fields in a fixed order, and HistoryListCreator reads them back in that same order,
 * so the two must change together.
 */
package com.galvaria.master.myapplication;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryList implements Parcelable {
    public HistoryList() {
        // The empty default has zero-length arrays and an empty string, so no field starts null.
        this(new int[0], new float[0], new int[0], new String(), new int[0]);
    }

    public static final class HistoryListCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order must follow the write order; swapping two int arrays would compile
            // yet silently exchange their contents.
            return new HistoryList(parcel.createIntArray(), parcel.createFloatArray(), parcel.createIntArray(), parcel.readString(), parcel.createIntArray());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new HistoryList[size];
        }
    }
    public final int[] bestMoves;
    public final String analysisKey;
    public final int[] moveCounts;
    public final int[] moves;
    public final float[] scores;
    public static final Parcelable.Creator<HistoryList> CREATOR = new HistoryListCreator();

    /**
     * Arrays are stored as given, not copied, so later changes by the caller show through this
     * object.
     */
    public HistoryList(int[] moveHistory, float[] scoreHistory, int[] bestMoves, String codeHistory, int[] moveCounts) {
        this.moves = moveHistory;
        this.scores = scoreHistory;
        this.bestMoves = bestMoves;
        this.analysisKey = codeHistory;
        this.moveCounts = moveCounts;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeIntArray(this.moves);
        parcel.writeFloatArray(this.scores);
        parcel.writeIntArray(this.bestMoves);
        parcel.writeString(this.analysisKey);
        parcel.writeIntArray(this.moveCounts);
    }
}
