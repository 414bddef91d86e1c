/*
 * Two label constants with no stored string, so their mixed-case name() is their only text.
 */
package meltaren.reply.eu.enums.dp;

public enum DranoBexLabels {
    MyIveco,
    MyCommunity;
}
