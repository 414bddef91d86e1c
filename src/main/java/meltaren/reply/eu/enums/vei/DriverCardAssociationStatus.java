package meltaren.reply.eu.enums.vei;

/**
 * Enum driver card association status
 * <p>
 * Acceptance: awaits for operator/driver acknowledge.
 * <p>
 * DONE: DranoBex paired!
 */
public enum DriverCardAssociationStatus {
    /**
     * Code that stores or compares ordinals breaks if these constants are reordered.
     */
    Error,
    Ready,
    CardChecking,
    Acceptance,
    Done,
}
