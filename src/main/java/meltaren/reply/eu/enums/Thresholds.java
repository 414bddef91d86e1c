package meltaren.reply.eu.enums;

/**
 * Three named integer levels, ascending in declaration order and read through getValue.
 */
public enum Thresholds {
    T1(36),
    T2(75),
    T3(100);

    private final int value;

    Thresholds(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
