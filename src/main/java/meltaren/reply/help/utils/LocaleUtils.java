/*
 * Keeps fixed sets of language and locale codes in a singleton and turns codes into names written
 * in their own language. getLanguageNames maps five codes to such names, while
 * getSortedLocaleNames builds (name, code) pairs for every entry of localeCodes and sorts them
 * with LocaleNameComparator, which compares the second element, the code. getLanguageCodes returns
 * the fifteen-code shortLanguageCodes set.
 */
package meltaren.reply.help.utils;

import android.annotation.SuppressLint;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class LocaleUtils {
    public static final LocaleUtils instance;
    private static final Set<String> languageCodes;
    public static final Set<String> localeCodes;
    private static final Set<String> shortLanguageCodes;

    static {
        LocaleUtils localeUtils = new LocaleUtils();
        instance = localeUtils;
        shortLanguageCodes = SetsKt.setOf("it", "fr", "pt", "cs", "sk", "pl", "de", "ro", "hr", "sr", "lt", "et", "mk", "bg", "es");
        // Entries holding an underscore, es_AR and pt_BR, become language-plus-country locales in
        // getSortedLocaleNames.
        localeCodes = SetsKt.setOf("bg", "cs", "da", "de", "el", "en", "es", "es_AR", "et", "fi", "fr", "hr", "hu", "it", "lt", "lv", "nl", "pl", "pt", "pt_BR", "ro", "ru", "sk", "sl", "sv", "tr", "zh");
        languageCodes = SetsKt.setOf("bg", "cs", "da", "de", "el", "en", "es", "et", "fi", "fr", "hr", "hu", "it", "lt", "lv", "nl", "pl", "pt", "ro", "ru", "sk", "sl", "sv", "tr", "zh");
    }

    private LocaleUtils() {
    }

    /**
     * Picks one of the eight words uniformly through Random.Default.
     */
    public final String randomPlaceholderWord() {
        return (String) CollectionsKt.random(CollectionsKt.listOf("Vivamus", "Vestibulum", "Aenean", "Proin", "Praesent", "Mauris", "Lorem", "Ipsum"), kotlin.random.Random.Default);
    }

    @SuppressLint({"DefaultLocale"})
    public final Map<String, String> getLanguageNames() {
        Iterable codes = CollectionsKt.listOf("it", "fr", "de", "es", "en");
        // Capacity for five codes: mapCapacity(5) is 7, raised to the minimum of 16. LinkedHashMap
        // keeps the order it, fr, de, es, en.
        Map<String, String> languageNames = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(codes, 10)), 16));
        for (Object element : codes) {
            String code = (String) element;
            // Each language's name in that language, for example "de" gives "Deutsch". capitalize
            // upper-cases only the first character, so "français" becomes "Français".
            String displayName = new Locale(code).getDisplayName(new Locale(code));
            Intrinsics.checkNotNullExpressionValue(displayName, "Locale(it).getDisplayName(Locale(it))");
            languageNames.put(code, StringsKt.capitalize(displayName));
        }
        return languageNames;
    }

    public final Set<String> getLanguageCodes() {
        return shortLanguageCodes;
    }

    @SuppressLint({"DefaultLocale"})
    public final List<Pair<String, String>> getSortedLocaleNames() {
        List<Pair<String, String>> result = new ArrayList<>();
        for (String code : localeCodes) {
            Locale locale;
            // Splits on "_" with no limit: "pt_BR" gives ["pt", "BR"], so Locale("pt", "BR"),
            // while "de" gives ["de"].
            List split = StringsKt.split(code, new String[]{"_"}, false, 0);
            if (split.size() == 2) {
                locale = new Locale((String) split.get(0), (String) split.get(1));
            } else {
                locale = new Locale((String) split.get(0));
            }
            String displayName = locale.getDisplayName(locale);
            Intrinsics.checkNotNullExpressionValue(displayName, "locale.getDisplayName(locale)");
            String localName = StringsKt.capitalize(displayName);
            result.add(new Pair(localName, code));
        }
        // Returns a new list ordered by code, not by name, so "es" comes before "es_AR", and
        // "es_AR" before "et".
        return CollectionsKt.sortedWith(result, new LocaleNameComparator());
    }
}
