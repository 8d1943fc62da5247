package app.compose;

import kotlin.Pair;

/**
 * Pairs a text with a timestamp, e.g. a new message id with the created time it is stored with.
 */
public final class TextWithTimestampCombiner implements io.reactivex.functions.BiFunction<String, Long, Pair<String, Long>> {

    public static final TextWithTimestampCombiner INSTANCE = new TextWithTimestampCombiner();

    private TextWithTimestampCombiner() {
    }

    @Override
    public Pair<String, Long> apply(String text, Long timestamp) {
        return new Pair<>(text, timestamp);
    }
}
