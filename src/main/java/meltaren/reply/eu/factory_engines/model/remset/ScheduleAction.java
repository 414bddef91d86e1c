/*
 * Three constants, Delete, Enable and Disable, read as a Schedule's action.
 */
package meltaren.reply.eu.factory_engines.model.remset;

public enum ScheduleAction {
    Delete,
    Enable,
    Disable;
}
