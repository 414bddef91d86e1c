package meltaren.reply.eu.enums;

/**
 * Each constant carries a fixed part number string, returned by getValue. The six constants other
 * than NOT_AVAILABLE each carry a distinct number.
 */
public enum PartNumberHwTable {
    PCM_LOCV1("5802438336"),
    PCM_LOADR("5802438338"),
    PCM_HICV2ADR("5802831863"),
    PCM_LOCV2("5802831864"),
    PCM_LOCV2ADR("5802847497"),
    PCM_HICV2("5802839065"),
    NOT_AVAILABLE("");

    private final String value;

    PartNumberHwTable(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
