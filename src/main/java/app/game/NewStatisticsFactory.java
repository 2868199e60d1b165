/*
 * Zero-argument function that makes a new GameEndFragment on every invoke; callers share the one
 * INSTANCE.
 */
package app.game;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewStatisticsFactory extends Lambda implements Function0 {
    public static final NewStatisticsFactory INSTANCE = new NewStatisticsFactory();

    public NewStatisticsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GameEndFragment();
    }
}
