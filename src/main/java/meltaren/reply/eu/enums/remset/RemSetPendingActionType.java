package meltaren.reply.eu.enums.remset;

/**
 * Represents a particular type of pending action.
 */
public enum RemSetPendingActionType {
    /**
     * Remote air conditioning.
     */
    Clima,

    /**
     * Charging.
     */
    Charging,

    /**
     * Remote PTO.
     */
    EPto
}
