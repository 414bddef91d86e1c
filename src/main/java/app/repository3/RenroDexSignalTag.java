/*
 * Supplies FidelityProgramRepository's simple class name as the tag, read once at class load.
 */
package app.repository3;

public final class RenroDexSignalTag {
    private static final String tag = FidelityProgramRepository.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }
}
