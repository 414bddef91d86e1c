/*
 * Supplies the Locale that callers use, through a single getter.
 */
package net.ellazo;

import java.util.Locale;

public interface LocaleSource {
    Locale getLocale();
}
