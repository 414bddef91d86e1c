/*
 * Orders kotlin Pairs by their second element cast to String, using compareValues, which puts null
 * before any other value.
 */
package meltaren.reply.help.utils;

import kotlin.Pair;

import java.util.Comparator;

public final class LocaleNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((String) ((Pair) first).getSecond(), (String) ((Pair) second).getSecond());
    }
}
