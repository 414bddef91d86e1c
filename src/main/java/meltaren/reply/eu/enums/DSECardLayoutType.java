/*
 * Four card layout variants as plain constants, with no fields.
 */
package meltaren.reply.eu.enums;

public enum DSECardLayoutType {
    EXPANSE,
    TABBED,
    SUB_INDEX_1,
    SUB_INDEX_2
}
