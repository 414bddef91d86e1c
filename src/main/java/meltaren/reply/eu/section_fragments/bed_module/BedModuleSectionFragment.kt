/*
 * Builds the bed module's menu of navigation buttons at runtime from a BemConfig and shows a
 * loading overlay while the view model reports loading. The view model is obtained in onCreate,
 * the view binding is inflated in onCreateView, and the view model's LiveData observers are
 * registered in onActivityCreated, once the view exists. Each config emission is routed through
 * handleConfig and then renderSections, which clears the container and rebuilds every button. Each
 * button's click handler navigates to a cabin section through CabinSectionDirections, and the
 * windows and lights handlers read their argument from Storage at click time.
 */
package meltaren.reply.eu.section_fragments.bed_module

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cabin.navigation.CabinSectionDirections
import app.prefs.Storage
import app.ui.base.BaseWifiFragment
import app.ui.binding.BedModuleBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.eu.view_models.bem.BemViewModel
import meltaren.reply.eu.widgets.Button
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault

class BedModuleSectionFragment : BaseWifiFragment<BemViewModel>() {

    companion object {
        /**
         * Makes a text-and-image Button with LinearLayout params and a bottom margin taken from a
         * dimension resource. The size parameters default to 0, but every caller here passes
         * MATCH_PARENT width, buttonSize height and no weight.
         */
        private fun createButton(context: Context, width: Int = 0, height: Int = 0, weight: Float = 0f): Button {
            val button = Button(context, null, Button.ButtonType.TEXT_AND_IMG)
            val params = LinearLayout.LayoutParams(width, height, weight)
            params.bottomMargin =
                SUPApplication.instance.resources.getDimensionPixelOffset(R.dimen.home_page_margin_top_items)
            button.layoutParams = params
            return button
        }
    }

    /**
     * Read once when the fragment instance is constructed, as a pixel offset from the
     * application's resources, and used as the height of every button.
     */
    private val buttonSize =
        SUPApplication.instance.resources.getDimensionPixelOffset(R.dimen.home_page_item_size)

    //region life cycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here rather than in onCreate because observeViewModel uses viewLifecycleOwner
        // and its observers touch binding, and both are only available after onCreateView has run.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, and must be assigned before observeViewModel reads viewModel.
        viewModel = ViewModelProvider(this).get(BemViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = BedModuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point the binding getter throws, so nothing may touch binding until
        // onCreateView runs again.
        _binding = null
    }

    /**
     * Non-null view of _binding, which is valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: BedModuleBinding? = null
    //endregion

    //region UI Logic

    private val configObserver = Observer<BemConfig?> {
        // Every emission is forwarded, including null, which handleConfig resolves.
        this.handleConfig(it)
    }

    /**
     * Adds buttons in a fixed order: lock, windows/roof, lights, media if present, then the
     * climate buttons chosen by how many climate options the config enables.
     */
    private fun renderSections(config: BemConfig) {
        // Clears the container on each call, so repeated config emissions rebuild the menu instead
        // of appending duplicate buttons.
        binding.rows.removeAllViewsInLayout()
        val context = binding.root.context

        // Counts the enabled climate options (heater, cooler, vent), giving 0 to 3, and the when
        // below branches on that count.
        var itemsInSecondRows = 0
        if (config.hasHeater)
            ++itemsInSecondRows
        if (config.hasCooler)
            ++itemsInSecondRows
        if (config.hasVent)
            ++itemsInSecondRows

        val firstRowButton1 =
            createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
        firstRowButton1.id = R.id.btn_lock
        firstRowButton1.setButtonImageRedId(R.drawable.ic_lock)
        firstRowButton1.buttonTextView?.text =
            context.getString(R.string.bed_module_lock_section_title)
        firstRowButton1.setOnClickListener(this::onLockClick)
        binding.rows.addView(firstRowButton1)

        val firstRowButton2 =
            createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
        firstRowButton2.id = R.id.btn_windows_and_roof
        firstRowButton2.setButtonImageRedId(R.drawable.ic_windows)
        firstRowButton2.buttonTextView?.text =
            context.getString(R.string.bed_module_windows_roof_section_title)
        firstRowButton2.setOnClickListener(this::onWindowsRoofClick)
        binding.rows.addView(firstRowButton2)

        val firstRowButton3 =
            createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
        firstRowButton3.id = R.id.btn_lights
        firstRowButton3.setButtonImageRedId(R.drawable.ic_lights)
        firstRowButton3.buttonTextView?.text =
            context.getString(R.string.bed_module_lights_section_title)
        firstRowButton3.setOnClickListener(this::onLightsClick)
        binding.rows.addView(firstRowButton3)

        // Media is the only conditional button among the first group.
        if (config.hasMedia) {
            val firstRowButton4 =
                createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
            firstRowButton4.id = R.id.btn_media
            firstRowButton4.setButtonImageRedId(R.drawable.ic_media)
            firstRowButton4.buttonTextView?.text =
                context.getString(R.string.bed_module_media_section_title)
            firstRowButton4.setOnClickListener(this::onMediaClick)
            binding.rows.addView(firstRowButton4)
        }

        // A single climate option gets one button; several get one button each
        when (itemsInSecondRows) {
            // Adds one button per enabled option, in the order vent, heater, cooler. For example,
            // with hasHeater and hasVent set, the count is 2, so the vent button is added first
            // and then the heater button.
            2, 3 -> {
                if (config.hasVent) {
                    val secondRowButton1 =
                        createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
                    secondRowButton1.id = R.id.btn_vent
                    secondRowButton1.setButtonImageRedId(R.drawable.ic_ventilation)
                    secondRowButton1.buttonTextView?.text =
                        context.getString(R.string.bed_module_ventilation_section_title)
                    secondRowButton1.setOnClickListener(this::onVentClick)
                    binding.rows.addView(secondRowButton1)
                }
                if (config.hasHeater) {
                    val secondRowButton2 =
                        createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
                    secondRowButton2.id = R.id.btn_heater
                    secondRowButton2.setButtonImageRedId(R.drawable.ic_heater)
                    secondRowButton2.buttonTextView?.text =
                        context.getString(R.string.bed_module_heater_section_title)
                    secondRowButton2.setOnClickListener(this::onHeaterClick)
                    binding.rows.addView(secondRowButton2)
                }
                if (config.hasCooler) {
                    val secondRowButton3 =
                        createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)
                    secondRowButton3.id = R.id.btn_cooler
                    secondRowButton3.setButtonImageRedId(R.drawable.ic_cooler)
                    secondRowButton3.buttonTextView?.text =
                        context.getString(R.string.bed_module_cooler_section_title)
                    secondRowButton3.setOnClickListener(this::onCoolerClick)
                    binding.rows.addView(secondRowButton3)
                }
            }
            // Exactly one flag is true, so the checks go vent, then cooler, and the else case can
            // only mean heater. These buttons use the fallback handlers. A count of 0 matches no
            // branch and adds no climate button.
            1 -> {
                val secondRowButton1 =
                    createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, buttonSize)

                when {
                    config.hasVent -> {
                        secondRowButton1.id = R.id.btn_vent
                        secondRowButton1.setButtonImageRedId(R.drawable.ic_ventilation)
                        secondRowButton1.buttonTextView?.text =
                            context.getString(R.string.bed_module_ventilation_section_title)
                        secondRowButton1.setOnClickListener(this::onVentFallbackClick)
                    }
                    config.hasCooler -> {
                        secondRowButton1.id = R.id.btn_cooler
                        secondRowButton1.setButtonImageRedId(R.drawable.ic_cooler)
                        secondRowButton1.buttonTextView?.text =
                            context.getString(R.string.bed_module_cooler_section_title)
                        secondRowButton1.setOnClickListener(this::onCoolerFallbackClick)
                    }
                    else -> {
                        secondRowButton1.id = R.id.btn_heater
                        secondRowButton1.setButtonImageRedId(R.drawable.ic_heater)
                        secondRowButton1.buttonTextView?.text =
                            context.getString(R.string.bed_module_heater_section_title)
                        secondRowButton1.setOnClickListener(this::onHeaterFallbackClick)
                    }
                }
                binding.rows.addView(secondRowButton1)
            }
        }
    }

    /**
     * Navigates to the same destination as onVentClick. The two cooler and heater handlers pair up
     * the same way.
     */
    private fun onVentFallbackClick(v: View) {
        navigateTo(this, CabinSectionDirections.ventSectionAction())
    }

    private fun onCoolerFallbackClick(v: View) {
        navigateTo(this, CabinSectionDirections.coolerSectionAction())
    }

    private fun onHeaterFallbackClick(v: View) {
        navigateTo(this, CabinSectionDirections.heaterSectionAction())
    }

    private fun onVentClick(v: View) {
        navigateTo(this, CabinSectionDirections.ventSectionAction())
    }

    private fun onHeaterClick(v: View) {
        navigateTo(this, CabinSectionDirections.heaterSectionAction())
    }

    private fun onCoolerClick(v: View) {
        navigateTo(this, CabinSectionDirections.coolerSectionAction())
    }

    private fun onLockClick(v: View) {
        navigateTo(this, CabinSectionDirections.doorsSectionAction())
    }

    /**
     * The roof config is read from Storage when the button is clicked, not when it was rendered.
     */
    private fun onWindowsRoofClick(v: View) {
        navigateTo(
            this, CabinSectionDirections.windowsSectionAction(
                Storage.getRoofConfig()
            )
        )
    }

    /**
     * Like the windows handler, this reads the lights config from Storage at click time.
     */
    private fun onLightsClick(v: View) {
        navigateTo(
            this, CabinSectionDirections.lightsSectionAction(
                Storage.getLightsConfig()
            )
        )
    }

    private fun onMediaClick(v: View) {
        navigateTo(this, CabinSectionDirections.mediaSectionAction())
    }

    private fun handleConfig(config: BemConfig?) {
        // A null emission falls back to the config kept in Storage, so the menu is still rendered.
        this.renderSections(config ?: Storage.bemConfig)
    }

    private val loadingObserver = Observer<Boolean?> {
        this.handleLoading(it)
    }

    private fun handleLoading(loading: Boolean?) {
        // Only an explicit true shows the overlay; both null and false hide it.
        this.binding.loadingView.root.setVisibilityStateDefault(loading == true)
    }
    //endregion

    //region data binding

    fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again with the next view. LiveData delivers any current value on
        // registration, so an already loaded config renders right away.
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.config.observe(viewLifecycleOwner, configObserver)
    }

    //endregion
}
