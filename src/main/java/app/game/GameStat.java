/*
 * Immutable tally of wins, draws, losses and abandons, with value equality over all four counts.
 */
package app.game;

public final class GameStat {
    public final int wins;
    public final int draws;
    public final int losses;
    public final int abandons;

    public GameStat(int wins, int draws, int losses, int abandons) {
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.abandons = abandons;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GameStat)) return false;

        GameStat otherStat = (GameStat) other;
        // Equality needs every count to match, the same fields that hashCode folds in.
        return this.wins == otherStat.wins &&
                this.draws == otherStat.draws &&
                this.losses == otherStat.losses &&
                this.abandons == otherStat.abandons;
    }

    @Override
    public final int hashCode() {
        // Folds the counts in field order with multiplier 31, so GameStat(1, 0, 0, 0) hashes to
        // 29791 while GameStat(0, 0, 0, 1) hashes to 1.
        int result = wins;
        result = 31 * result + draws;
        result = 31 * result + losses;
        result = 31 * result + abandons;
        return result;
    }

    @Override
    public final String toString() {
        // Prints short labels, for example GameStat(w=3, d=1, l=2, a=0).
        return "GameStat(w=" + this.wins + ", d=" + this.draws + ", l=" + this.losses + ", a=" + this.abandons + ")";
    }
}
