package app.dormelin;

/**
 * Empty base for status holders that own a Moshi instance.
 */
public abstract class StatusBase extends JsonHolder {}
