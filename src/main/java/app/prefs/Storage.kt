/*
 * Spreads settings over four app-private files, each opened on first access, behind typed getters
 * and setters. Booleans are stored under PrefKey names, enums by constant name and parsed back
 * with valueOf, and objects and lists as Gson JSON strings. Absent keys give a default or null.
 * Writes go through apply, except for the device id and database key.
 */
package app.prefs

import app.tripinfo.TripInfoSection
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.BemWindowsConfig
import meltaren.reply.eu.enums.LightsConfig
import meltaren.reply.eu.enums.PtoPresence
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.eu.models.renrodex.RenroDexWidgetsConfig
import model.settings.RangeSetting
import java.security.SecureRandom
import java.util.UUID

/**
 * The app's settings, kept in SharedPreferences. It needs no set-up: each file is opened on first
 * use with the application context, which SUPApplication holds from its construction on, so
 * objects built before onCreate (AnalyticsManager, Db) may read it too.
 *
 * general holds the app-wide flags, the device id and the database key; myApp the DranoBex and
 * home screen choices; vehicle what the current vehicle reported (cleared with the session);
 * secure the user's data (cleared at logout).
 */
object Storage {

    /** Each value is stored under its own name, so [key] and name address the same value. */
    enum class PrefKey {
        MEASURE_DISTANCE,
        MEASURE_FUEL_GAS,
        MEASURE_TEMPERATURE,
        MEASURE_FUEL_LIQUID,
        IS_WIZARD_COMPLETE,
        ANALYTICS_POPUP_ACCEPTED,
        FIREBASE_ANALYTICS_ENABLED,
        CLEAN_NETWORKS_COMPLETE,
        SKIPPED_CLEAN_NETWORKS,
        UNPAIRED_BT_DEVICES,
        FIRST_LAUNCH,
        DEVICE_ID,
        /**
         * Example: 32 random bytes encode with NO_WRAP to a 44-character string with no line
         * break.
         */
        DB_KEY,
        DRIVER_CARD_AVAILABLE,
        MY_APP,
        DRANO_BEX_STATUS,
        MY_IVECO_ENABLED,
        MY_COMM_ENABLED,
        ANS_ENABLED,
        ROOF_CONFIG,
        BEM_CONFIG,
        LIGHTS_CONFIG,
        PTO_PRESENCE,
        RENRO_DEX_CONFIG,
        TRIP_INFO_CONFIG,
        TRIP_INFO_MISSION_DATA,
        TRIP_INFO_DRIVER_DATA,
        TRIP_INFO_ENERGY_DATA,
        TRIP_INFO_BEHAVIOR_DATA,
        TRIP_INFO_TRIP_START_DATA,
        DRIVER_CARD_ID;

        /**
         * PrefKey.DB_KEY.key is "DB_KEY", so renaming an entry stores its value under a new key
         * and leaves the old value unread.
         */
        val key: String
            get() = name
    }

    private val gson = Gson()

    /**
     * Only the file name tells the four apart, so changing a name leaves its saved values in a
     * file nothing reads.
     */
    private fun open(name: String): SharedPreferences =
        SUPApplication.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    val generalSharedPrefs: SharedPreferences by lazy { open("general") }

    val myAppSharedPrefs: SharedPreferences by lazy { open("myApp") }

    /** The same file as [myAppSharedPrefs]: the settings screen writes the home app choice here. */
    val preferences: SharedPreferences
        get() = myAppSharedPrefs

    val vehicleSharedPrefs: SharedPreferences by lazy { open("vehicle") }

    private val securePrefs: SharedPreferences by lazy { open("secure") }

    /**
     * Missing keys give false unless a caller passes another default, as isDriverCardAvailable and
     * isFirstLaunch do.
     */
    private fun SharedPreferences.flag(key: PrefKey, default: Boolean = false) = getBoolean(key.key, default)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    private fun SharedPreferences.setFlag(key: PrefKey, value: Boolean) = edit().putBoolean(key.key, value).apply()

    /**
     * A missing key gives null; a stored string that does not fit the given type makes Gson throw
     * JsonSyntaxException.
     */
    private fun <T> SharedPreferences.json(key: PrefKey, type: java.lang.reflect.Type): T? =
        getString(key.key, null)?.let { gson.fromJson<T>(it, type) }

    private fun SharedPreferences.putJson(key: PrefKey, value: Any?) = edit().putString(key.key, gson.toJson(value)).apply()

    fun isWizardComplete(): Boolean = generalSharedPrefs.flag(PrefKey.IS_WIZARD_COMPLETE)

    fun isAnalyticsPopupAccepted(): Boolean = generalSharedPrefs.flag(PrefKey.ANALYTICS_POPUP_ACCEPTED)

    fun setAnalyticsPopupAccepted(accepted: Boolean) = generalSharedPrefs.setFlag(PrefKey.ANALYTICS_POPUP_ACCEPTED, accepted)

    fun isFirebaseAnalyticsEnabled(): Boolean = generalSharedPrefs.flag(PrefKey.FIREBASE_ANALYTICS_ENABLED)

    fun setFirebaseAnalyticsEnabled(enabled: Boolean) = generalSharedPrefs.setFlag(PrefKey.FIREBASE_ANALYTICS_ENABLED, enabled)

    var cleanNetworksComplete: Boolean
        get() = generalSharedPrefs.flag(PrefKey.CLEAN_NETWORKS_COMPLETE)
        set(value) = generalSharedPrefs.setFlag(PrefKey.CLEAN_NETWORKS_COMPLETE, value)

    fun isCleanNetworksComplete(): Boolean = cleanNetworksComplete

    var skippedCleanNetworks: Boolean
        get() = generalSharedPrefs.flag(PrefKey.SKIPPED_CLEAN_NETWORKS)
        set(value) = generalSharedPrefs.setFlag(PrefKey.SKIPPED_CLEAN_NETWORKS, value)

    val hasUnpairedBtDevices: Boolean
        get() = generalSharedPrefs.flag(PrefKey.UNPAIRED_BT_DEVICES)

    fun setUnpairedBtDevices() = generalSharedPrefs.setFlag(PrefKey.UNPAIRED_BT_DEVICES, true)

    /** True through the whole first run after install; the flag is written when first read. */
    val isFirstLaunch: Boolean by lazy {
        // Trace: on a fresh install the key is absent, so true is returned and false is written.
        // lazy keeps that true for the rest of the process, and the next process reads false.
        generalSharedPrefs.flag(PrefKey.FIRST_LAUNCH, true).also {
            if (it) generalSharedPrefs.setFlag(PrefKey.FIRST_LAUNCH, false)
        }
    }

    /** A random id made once per install and sent with the gateway and analytics calls. */
    @Synchronized
    fun getDeviceId(): String = generalSharedPrefs.getString(PrefKey.DEVICE_ID.key, null)
        ?: UUID.randomUUID().toString().also { generalSharedPrefs.edit().putString(PrefKey.DEVICE_ID.key, it).commit() }

    /** The key of the encrypted database: 32 random bytes, made once per install, in Base64. */
    @Synchronized
    fun getDbKey(): String = generalSharedPrefs.getString(PrefKey.DB_KEY.key, null)
        ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }
            .also { generalSharedPrefs.edit().putString(PrefKey.DB_KEY.key, it).commit() }

    /**
     * The one flag here that defaults to true. With nothing stored the card counts as available,
     * and this object never writes the key.
     */
    fun isDriverCardAvailable(): Boolean = generalSharedPrefs.flag(PrefKey.DRIVER_CARD_AVAILABLE, true)

    /**
     * Null when never stored, and null again after clearSecureData empties the secure file.
     */
    fun getDriverCardId(): String? = securePrefs.getString(PrefKey.DRIVER_CARD_ID.key, null)

    /**
     * Removes every key in the secure file, not only the driver card id; general, myApp and
     * vehicle are left as they are.
     */
    fun clearSecureData() = securePrefs.edit().clear().apply()

    /** The status that the pairing wizard stores as "dranoBexStatus". */
    fun getDranoBexStatus(): String? = myAppSharedPrefs.getString("dranoBexStatus", null)

    /**
     * Uses the same literal key as the getter; PrefKey.DRANO_BEX_STATUS would address
     * "DRANO_BEX_STATUS", a different entry.
     */
    fun clearDranoBexStatus() = myAppSharedPrefs.edit().remove("dranoBexStatus").apply()

    fun isMyIvecoEnabled(): Boolean = myAppSharedPrefs.flag(PrefKey.MY_IVECO_ENABLED)

    fun setMyIvecoEnabled(enabled: Boolean) = myAppSharedPrefs.setFlag(PrefKey.MY_IVECO_ENABLED, enabled)

    fun isMyCommEnabled(): Boolean = myAppSharedPrefs.flag(PrefKey.MY_COMM_ENABLED)

    fun setMyCommEnabled(enabled: Boolean) = myAppSharedPrefs.setFlag(PrefKey.MY_COMM_ENABLED, enabled)

    fun isAnsEnabled(): Boolean = myAppSharedPrefs.flag(PrefKey.ANS_ENABLED)

    fun setAnsEnabled(enabled: Boolean) = myAppSharedPrefs.setFlag(PrefKey.ANS_ENABLED, enabled)

    /** BemEngine stores the roof config under the enum name, so it is read the same way. */
    fun getRoofConfig(): BemWindowsConfig = vehicleSharedPrefs.getString(PrefKey.ROOF_CONFIG.name, null)
        ?.let { BemWindowsConfig.valueOf(it) } ?: BemWindowsConfig.WITHOUT_ROOF

    /**
     * Only an absent key falls back to MAIN_ONLY. A stored name that matches no LightsConfig
     * constant makes valueOf throw IllegalArgumentException, as in the other enum getters.
     */
    fun getLightsConfig(): LightsConfig = vehicleSharedPrefs.getString(PrefKey.LIGHTS_CONFIG.key, null)
        ?.let { LightsConfig.valueOf(it) } ?: LightsConfig.MAIN_ONLY

    /**
     * Gson builds a new object on each read, so changing the returned BemConfig does not change
     * what is stored.
     */
    val bemConfig: BemConfig
        get() = vehicleSharedPrefs.json<BemConfig>(PrefKey.BEM_CONFIG, BemConfig::class.java) ?: BemConfig()

    val ptoPresence: PtoPresence
        get() = vehicleSharedPrefs.getString(PrefKey.PTO_PRESENCE.key, null)
            ?.let { PtoPresence.valueOf(it) } ?: PtoPresence.Unknown

    val renroDexConfig: RenroDexWidgetsConfig?
        get() = vehicleSharedPrefs.json(PrefKey.RENRO_DEX_CONFIG, RenroDexWidgetsConfig::class.java)

    fun saveRenroDexConfig(config: RenroDexWidgetsConfig) = vehicleSharedPrefs.putJson(PrefKey.RENRO_DEX_CONFIG, config)

    /**
     * The TypeToken keeps the element type that a class literal would lose. With it Gson returns
     * Strings here, and RangeSetting objects rather than maps for the list below.
     */
    private val stringListType = object : TypeToken<MutableList<String>>() {}.type

    private val settingListType = object : TypeToken<List<RangeSetting>>() {}.type

    /** The trip-info sections in display order; until the user reorders them, the four in their enum order. */
    fun getTripInfoConfig(): MutableList<String> =
        vehicleSharedPrefs.json(PrefKey.TRIP_INFO_CONFIG, stringListType)
            ?: listOf(TripInfoSection.EXT_DASH_MISSION, TripInfoSection.EXT_DASH_DRIVER, TripInfoSection.EXT_DASH_ENERGY,
                TripInfoSection.EXT_DASH_BEHAVIOR).map { it.sectionId }.toMutableList()

    /**
     * Example: with nothing saved the getter yields ext_dash_mission, ext_dash_driver,
     * ext_dash_energy, ext_dash_behavior. After a reordered list is saved, the getter returns that
     * order until clearVehiclePrefs runs.
     */
    fun saveTripInfoConfig(config: List<String>) = vehicleSharedPrefs.putJson(PrefKey.TRIP_INFO_CONFIG, config)

    /**
     * Shared by the four section getters: an empty list, never null, when the key was never saved.
     */
    private fun settings(key: PrefKey): List<RangeSetting> = vehicleSharedPrefs.json(key, settingListType) ?: emptyList()

    fun getTripInfoMissionData(): List<RangeSetting> = settings(PrefKey.TRIP_INFO_MISSION_DATA)

    fun saveTripInfoMissionData(data: List<RangeSetting>) = vehicleSharedPrefs.putJson(PrefKey.TRIP_INFO_MISSION_DATA, data)

    fun getTripInfoDriverData(): List<RangeSetting> = settings(PrefKey.TRIP_INFO_DRIVER_DATA)

    fun saveTripInfoDriverData(data: List<RangeSetting>) = vehicleSharedPrefs.putJson(PrefKey.TRIP_INFO_DRIVER_DATA, data)

    fun getTripInfoEnergyData(): List<RangeSetting> = settings(PrefKey.TRIP_INFO_ENERGY_DATA)

    fun saveTripInfoEnergyData(data: List<RangeSetting>) = vehicleSharedPrefs.putJson(PrefKey.TRIP_INFO_ENERGY_DATA, data)

    fun getTripInfoBehaviorData(): List<RangeSetting> = settings(PrefKey.TRIP_INFO_BEHAVIOR_DATA)

    fun saveTripInfoBehaviorData(data: List<RangeSetting>) = vehicleSharedPrefs.putJson(PrefKey.TRIP_INFO_BEHAVIOR_DATA, data)

    fun getTripInfoTripStartData(): RangeSetting? = vehicleSharedPrefs.json(PrefKey.TRIP_INFO_TRIP_START_DATA, RangeSetting::class.java)

    fun saveTripInfoTripStartData(data: RangeSetting) = vehicleSharedPrefs.putJson(PrefKey.TRIP_INFO_TRIP_START_DATA, data)

    /**
     * Empties the whole vehicle file, so roof, lights, PTO, BEM, RenroDex and all trip-info order
     * and range values fall back to their defaults or null on the next read.
     */
    fun clearVehiclePrefs() = vehicleSharedPrefs.edit().clear().apply()
}
