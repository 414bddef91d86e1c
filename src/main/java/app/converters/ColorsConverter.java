/*
 * Maps Colors constants to and from their ordinal positions, so stored indexes follow the enum's
 * declaration order.
 */
package app.converters;

import rb.n_2;

import meltaren.reply.eu.enums.Colors;

/**
 * Converter for Colors enum
 */
public final class ColorsConverter {

    
    public final Colors colorAt(int index) {
        // An index below zero or at least values().length throws ArrayIndexOutOfBoundsException.
        return Colors.values()[index];
    }

    public final int indexOf(Colors color) {
        n_2.g(color, "color");
        return color.ordinal();
    }
}
