package app.game;

public final class ConstantValueProvider implements o2.c_2 {
    @Override
    public final float b(r2.e_2 dataSet, q2.c_2 dataProvider) {
        String tag = AnalysisFragment.TAG;
        // Returns 2.0f whatever data set or provider is passed in.
        return 2.0f;
    }
}
