package app.vehicle.info

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.VehicleItemBinding2

import com.dorvera.easyway.R

import kotlin.reflect.KProperty1

import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.vei.VehicleInfoType
import meltaren.reply.eu.models.vei.AntennaInfoOld
import meltaren.reply.eu.models.vei.CollectorInfoOld
import meltaren.reply.eu.models.vei.FotaInfoOld
import meltaren.reply.eu.models.vei.PcmInfoOld
import meltaren.reply.eu.models.vei.VehicleInfoOld
import meltaren.reply.help.utils.Utility
import meltaren.reply.help.utils.isPortrait

/**
 * Adapter for displaying a list of vehicle-related information sections in a RecyclerView.
 *
 * @param vehicleInfoList A mutable list of [VehicleInfoOld] objects to be displayed in the RecyclerView.
 */
class VehicleInfoAdapter(private val vehicleInfoList: MutableList<VehicleInfoOld> = mutableListOf()) :
    RecyclerView.Adapter<VehicleInfoAdapter.VehicleViewHolder>() {

    // --- ViewHolder Class ---
    /**
     * ViewHolder class for rendering individual items in the RecyclerView.
     *
     * @param binding ViewBinding instance for the item_vehicle layout.
     */
    inner class VehicleViewHolder(val binding: VehicleItemBinding2) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Returns a map representing the table data for the given vehicle info type.
     * Each entry contains a property reference and its corresponding resource string ID.
     */
    private fun createFieldLabels(type: VehicleInfoType): Map<KProperty1<*, String?>, Int> =
        when (type) {
            /**
             * Entry order here is display order; labels and values are both built by iterating
             * this map, so reordering moves the label and its value together.
             */
            VehicleInfoType.PCM_INFO -> mapOf(
                PcmInfoOld::serial to R.string.vei_serial,
                PcmInfoOld::partnumber to R.string.vei_pn,
                PcmInfoOld::vin to R.string.vei_vin,
                PcmInfoOld::bundle to R.string.vei_bundle,
                PcmInfoOld::cpu to R.string.vei_cpu,
                PcmInfoOld::mem to R.string.vei_mem
            )

            VehicleInfoType.ANTENNA_INFO -> mapOf(
                AntennaInfoOld::operator to R.string.vei_operator,
                AntennaInfoOld::signalStrength to R.string.vei_signal_strength,
                AntennaInfoOld::antennaStatus to R.string.vei_antenna_status,
                AntennaInfoOld::gpsFix to R.string.vei_fix_type,
                AntennaInfoOld::gpsSats to R.string.vei_satellites,
                AntennaInfoOld::pcmAlias to R.string.vei_pcm_alias,
                AntennaInfoOld::btStatus to R.string.vei_bt,
                AntennaInfoOld::btConnectedDevices to R.string.vei_connected_devices,
                AntennaInfoOld::wifiStatus to R.string.vei_wifi
            )

            /**
             * Adding a property here adds both a label row and a value row; the value lookup needs
             * no separate change.
             */
            VehicleInfoType.FOTA_INFO -> mapOf(

                FotaInfoOld::status to R.string.vei_status,
                FotaInfoOld::lastUpdate to R.string.vei_last_updated,
            )

            VehicleInfoType.COLLECTOR_INFO -> mapOf(
                CollectorInfoOld::mpStatus to R.string.vei_mp_status,
                CollectorInfoOld::gtStatus to R.string.vei_gt_status
            )
        }

    /**
     * Builds a list of string values (trimmed) from the vehicle info based on the given type.
     */
    private fun buildValueStrings(type: VehicleInfoType): List<String> {
        // LinkedHashMap from mapOf keeps insertion order, so values come out in the same order as
        // the labels built from the same map, and row N of each column lines up.
        val fields = createFieldLabels(type) // reuse labels map to keep order & property list
        val values = mutableListOf<String>()
        when (type) {
            VehicleInfoType.PCM_INFO -> {
                // Each section reads from a fixed list index (PCM 0, antenna 1, FOTA 2, collector
                // 3), not from the item being bound, so the list must hold at least four entries
                // in that order or this throws IndexOutOfBoundsException.
                val pcm = vehicleInfoList[0].pcmInfoOld
                for ((prop, _) in fields) {
                    // The cast is unchecked; it holds only because every property in the PCM map
                    // is declared on PcmInfoOld. A null section or a null property value both
                    // become "---".
                    val raw = pcm?.let { (prop as KProperty1<Any, String?>).get(it) } ?: "---"
                    values += raw.trim()
                }
            }

            VehicleInfoType.ANTENNA_INFO -> {
                val ant = vehicleInfoList[1].antennaInfoOld
                for ((prop, _) in fields) {
                    val raw = ant?.let { (prop as KProperty1<Any, String?>).get(it) } ?: "---"
                    values += raw.trim()
                }
            }

            VehicleInfoType.FOTA_INFO -> {
                val fota = vehicleInfoList[2].fotaInfoOld
                for ((prop, _) in fields) {
                    val raw = fota?.let { (prop as KProperty1<Any, String?>).get(it) } ?: "---"
                    values += raw.trim()
                }
            }

            VehicleInfoType.COLLECTOR_INFO -> {
                val collector = vehicleInfoList[3].collectorInfoOld
                for ((prop, _) in fields) {
                    val raw = collector?.let { (prop as KProperty1<Any, String?>).get(it) } ?: "---"
                    values += raw.trim()
                }
            }
        }
        return values
    }

    /**
     * Builds a label TextView to be used as a row label in the table.
     */
    private fun labelTextView(labelId: Int?): TextView {
        // The views use the application context, so the theme attributes of the activity do not
        // apply; colour and size are set explicitly below.
        return TextView(SUPApplication.appContext).apply {
            // Always ensure a non-null label (fallback to "---").
            text = labelId?.let { "${context.getString(it)}:" } ?: "---"
            setTextColor(ContextCompat.getColor(context, R.color.lighter_grey))
            gravity = Gravity.END
            val marginPx =
                Utility.dpToPx(
                    if (isPortrait(context)) 8 else 4,
                    SUPApplication.instance.applicationContext
                )
            // Padding goes on top and end only, which keeps right-aligned labels off the value
            // column; values pad on start and top by the same amount so the rows line up.
            setPadding(0, marginPx, marginPx, 0)
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // A repeat limit of -1 makes the marquee loop forever; marquee only runs while the
            // view is selected and single-line, hence the next three settings.
            marqueeRepeatLimit = -1
            setHorizontallyScrolling(true)
            isSelected = true
            isSingleLine = true
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.vei_value_size)
            )
        }
    }

    /**
     * Builds a value TextView to be used as a cell value in the table.
     */
    private fun valueTextView(value: String?): TextView {
        return TextView(SUPApplication.appContext).apply {
            // Ensure a non-null text even if `value` is null.
            text = value ?: "---"
            setTextColor(ContextCompat.getColor(context, R.color.white))

            // compute just like in labelTextView
            val pad = Utility.dpToPx(
                if (isPortrait(context)) 8 else 4,
                SUPApplication.instance.applicationContext
            )

            // marquee / scrolling settings
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // Same marquee setup as the labels: -1 repeats forever, and scrolling needs the
            // selected, single-line state set below.
            marqueeRepeatLimit = -1
            setHorizontallyScrolling(true)
            isSelected = true
            isSingleLine = true

            // tell the parent LinearLayout: I want to match_parent width,
            // but wrap_content height.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // also give it the same internal padding
            setPadding(pad, pad, 0, 0)

            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.vei_value_size)
            )

            // After layout, pin the view to its measured width and height.
            post { applyMeasuredLayout(this) }
        }
    }

    /**
     * Runs from post(), after the first layout pass, so width and height are measured; replacing
     * MATCH_PARENT with those pixel sizes fixes the cell at its first measured size.
     */
    private fun applyMeasuredLayout(textView: TextView) {
        textView.layoutParams = LinearLayout.LayoutParams(
            textView.width,
            textView.height
        )
    }

    // --- RecyclerView Overrides ---
    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        // The item here decides only the title, icon and which field set is used; the values come
        // from the fixed index for that type.
        val item = vehicleInfoList[position]
        val binding = holder.binding

        holder.binding.sectionTitle.text = SUPApplication.appContext.getString(
            when (item.type) {
                VehicleInfoType.PCM_INFO -> R.string.vei_section_pcm_info
                VehicleInfoType.ANTENNA_INFO -> R.string.vei_section_antenna_info
                VehicleInfoType.FOTA_INFO -> R.string.vei_section_fota
                VehicleInfoType.COLLECTOR_INFO -> R.string.vei_section_collector_info
            }
        )

        holder.binding.sectionIcon.setImageResource(
            when (item.type) {
                VehicleInfoType.PCM_INFO -> R.drawable.ic_pcm
                VehicleInfoType.ANTENNA_INFO -> R.drawable.ic_connectivity
                VehicleInfoType.FOTA_INFO -> R.drawable.ic_fota
                VehicleInfoType.COLLECTOR_INFO -> R.drawable.ic_data_collector
            }
        )

        // Build label and value lists
        val labels = createFieldLabels(item.type)
        // Computed per bind via reflection and new TextViews; for these short lists this costs
        // little.
        val values = buildValueStrings(item.type)
        
        // Clear previous views (required for recyclable holders)
        binding.labelsContainer.removeAllViews()
        binding.valuesContainer.removeAllViews()

        // Inflate Labels and Values
        labels.forEach { (_, stringResId) ->
            val labelView = labelTextView(
                stringResId
            )
            binding.labelsContainer.addView(labelView)
        }
        values.forEach { field ->
            val valueView = valueTextView(
                field
            )
            binding.valuesContainer.addView(valueView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = VehicleItemBinding2.inflate(
            LayoutInflater.from(SUPApplication.appContext), parent, false
        )
        return VehicleViewHolder(binding)
    }

    // --- Data Update Method ---

    /**
     * Updates the adapter's data and refreshes the UI.
     *
     * @param vehicleInfo New list of vehicle info items.
     */
    fun updateVehicleInfo(vehicleInfo: List<VehicleInfoOld>) {
        // The list is changed in place rather than replaced, because the adapter holds a val
        // reference to this one list.
        with(vehicleInfoList) {
            clear()
            addAll(vehicleInfo)
        }
        // A full refresh is needed because each bound row reads fixed indices, so a change
        // anywhere can affect every section.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = vehicleInfoList.size
}
