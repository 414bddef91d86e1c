/*
 * Stores the phone numbers to dial, each paired with a flag emoji, and splits them into two
 * groups. freeNumbers names seven constants explicitly. payNumbers derives the rest by removing
 * those seven from all constants, so the two lists never overlap and together they cover every
 * constant. A new constant therefore lands in payNumbers unless it is also added to freeNumbers.
 */
package meltaren.reply.eu.enums.ans

/**
 * The number is kept as display text in varied formats (spaces, parentheses, with or without a
 * leading plus), and nothing here normalizes it.
 */
enum class ANSPhoneContact(
  /**
   * Number to dial
   */
  val number: String,
  /**
   * Emoji of country
   */
  val flagEmoj: String
) {

  DefaultTollFree(

    "0080000000000",
    "\uD83C\uDDEA\uD83C\uDDFA" // 🇪🇺

  ),

  GbTollFree(

    "0800000001",
    "\uD83C\uDDEC\uD83C\uDDE7" // 🇬🇧

  ),

  CzTollFree(

    "800000002",
    "\uD83C\uDDE8\uD83C\uDDFF" // 🇨🇿

  ),

  SkTollFree(

    "0800000003",
    "\uD83C\uDDF8\uD83C\uDDF0" // 🇸🇰

  ),

  BeTollFree(

    "080000004",
    "\uD83C\uDDE7\uD83C\uDDEA" // 🇧🇪

  ),

  LuTollFree(

    "08000005",
    "\uD83C\uDDF1\uD83C\uDDFA" // 🇱🇺

  ),

  NlTollFree(

    "08000000006",
    "\uD83C\uDDF3\uD83C\uDDF1" // 🇳🇱

  ),

  Dk(

    "+45 00000007",
    "\uD83C\uDDE9\uD83C\uDDF0" // 🇩🇰

  ),

  Ro(

    "+40 00000008",
    "\uD83C\uDDF7\uD83C\uDDF4" // 🇷🇴

  ),

  Gr(

    "+43 000000000009",
    "\uD83C\uDDEC\uD83C\uDDF7" // 🇬🇷

  ),

  Bg(

    "+3 0000000010",
    "\uD83C\uDDE7\uD83C\uDDEC" // 🇧🇬

  ),

  No(

    "+47 00 00 00 11",
    "\uD83C\uDDF3\uD83C\uDDF4" // 🇳🇴

  ),

  Tr(

    "+90 0000000012",
    "\uD83C\uDDF9\uD83C\uDDF7" // 🇹🇷

  ),

  Hu(

    "+36 0000013",
    "\uD83C\uDDED\uD83C\uDDFA" // 🇭🇺

  ),

  Se(

    "+46 00000014",
    "\uD83C\uDDF8\uD83C\uDDEA" // 🇸🇪

  ),

  Fi(

    "+358 (0) 0000 0015",
    "\uD83C\uDDEB\uD83C\uDDEE" // 🇫🇮

  ),

  Ru(

    "+7 0000000016",
    "\uD83C\uDDF7\uD83C\uDDFA" // 🇷🇺

  ),

  Ua(

    "0800000017",
    "\uD83C\uDDFA\uD83C\uDDE6" // 🇺🇦

  ),

  Yu(

    "+386 00000018",
    "\uD83C\uDDED\uD83C\uDDF7" // 🇭🇷

  ),

  Rs(

    "0800000019",
    "\uD83C\uDDF7\uD83C\uDDF8" // 🇷🇸

  ),

  Mk(

    "080000020",
    "\uD83C\uDDF2\uD83C\uDDF0" // 🇲🇰

  ),

  Br(

    "08000000021",
    "\uD83C\uDDE7\uD83C\uDDF7" // 🇧🇷

  ),

  Ar(

    "08000000022",
    "\uD83C\uDDE6\uD83C\uDDF7" // 🇦🇷

  ),

  Baltic(

    "+370 00000023",
    "\uD83C\uDDEA\uD83C\uDDEA" // 🇪🇪

  ),

  LastOption(

    "+390000000024",
    "\uD83C\uDF0E" // 🌎

  );

  companion object {

    /**
     * Returns a new list on each call, in the order written here.
     */
    fun freeNumbers(): List<ANSPhoneContact> {

      return listOf(
        DefaultTollFree,
        GbTollFree,
        CzTollFree,
        SkTollFree,
        BeTollFree,
        LuTollFree,
        NlTollFree
      )
    }

    /**
     * Set difference over all constants: 25 constants minus these 7 leaves 18, Dk through
     * LastOption. The list keeps declaration order because Kotlin's toSet and minus build
     * insertion-ordered sets.
     */
    fun payNumbers(): List<ANSPhoneContact> {

      return ANSPhoneContact.values().toSet().minus(
        freeNumbers().toSet()
      ).toList()
    }
  }
}
