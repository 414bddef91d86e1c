package app.dormelin;

/**
 * Base class that owns a Moshi instance used to parse values.
 */
public abstract class JsonHolder {
    /**
     * Each holder instance builds its own Moshi, so any adapters created from it belong to that
     * instance.
     */
    private final com.squareup.moshi.Moshi moshi = new com.squareup.moshi.Moshi.Builder().build();

    public final com.squareup.moshi.Moshi getMoshi() {
        return moshi;
    }
}
