/*
 * The home screen fragment. It sets up fixed navigation buttons, a primary button that shows the
 * user's stored "My App" choice, and either a DSE widget or a fallback button depending on region
 * flags. onCreate registers the view model, and onViewCreated disables the primary button, wires
 * the click handlers and starts registerObservers. The observers send view model flows and
 * LiveData into view updates. updateMyAppButton reads the stored choice, finds its wrapper in
 * appWrappersByType and enables or disables the button from a BemConfig. When there is no
 * connection, onResume calls it with null.
 */
package meltaren.reply.eu.section_fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorvera.easyway.R
import app.ui.binding.HomeBaseBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import logging.Logger
import app.ui.base.BaseSectionFragment as BaseBindingFragment
import app.ui.navigation.HomeSectionDirections
import app.prefs.Storage
import meltaren.reply.eu.activity.DCAssociationWizardActivity
import meltaren.reply.eu.activity.JalsaRiaActivity
import meltaren.reply.eu.enums.AvailableMyApps
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.help.utils.Utility
import meltaren.reply.help.utils.isNotNull
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.HomeViewModel
import meltaren.reply.eu.view_models.RefreshListener
import meltaren.reply.eu.widgets.HomeDseWidget

class HomeSectionFragment : BaseBindingFragment<HomeBaseBinding, HomeViewModel>() {

    /**
     * Fragment-scoped view model that onCreate passes to registerView.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    private val dataBinding: HomeBaseBinding get() = binding

    /**
     * Fallback wrapper. It is used for NONE, for any key missing from appWrappersByType, and for
     * stored values that don't parse. Clicking it opens the cabin section.
     */
    private val defaultAppWrapper = MyAppWrapper(
        R.drawable.ic_star,
        R.string.btn_my_app,
        onClick = View.OnClickListener {
            this.navigateTo(HomeSectionDirections.cabinSectionDirections())
        }
    )

    // Initialize the Map with Default Value
    private val appWrappersByType: Map<AvailableMyApps, MyAppWrapper> = mapOf(
        AvailableMyApps.NONE to defaultAppWrapper,
        AvailableMyApps.LOCK to MyAppWrapper(
            R.drawable.ic_lock,
            R.string.mya_lock,
            View.OnClickListener {
                this.navigateTo(HomeSectionDirections.doorsSectionDirections())
            }
        ),
        AvailableMyApps.MEDIA to MyAppWrapper(
            R.drawable.ic_media,
            R.string.mya_media,
            View.OnClickListener {
                this.navigateTo(HomeSectionDirections.mediaSectionDirections())
            }
        ),
        AvailableMyApps.WINDOWS_ROOF to MyAppWrapper(
            R.drawable.ic_windows,
            R.string.mya_windows_roof,
            View.OnClickListener {
                // The roof config is read from Storage each time the button is clicked, not when
                // the map is built, so a later change to the stored config is used.
                this.navigateTo(
                    HomeSectionDirections.windowsSectionDirections(
                        Storage.getRoofConfig()
                    )
                )
            }
        ),
        AvailableMyApps.VENTILATION to MyAppWrapper(
            R.drawable.ic_ventilation,
            R.string.mya_ventilation,
            View.OnClickListener {
                this.navigateTo(HomeSectionDirections.ventSectionDirections())
            }
        ),
        AvailableMyApps.HEATER to MyAppWrapper(
            R.drawable.ic_heater,
            R.string.mya_heater,
            View.OnClickListener {
                this.navigateTo(HomeSectionDirections.heaterSectionDirections())
            }
        ),
        AvailableMyApps.COOLER to MyAppWrapper(
            R.drawable.ic_cooler,
            R.string.mya_cooler,
            View.OnClickListener {
                this.navigateTo(HomeSectionDirections.coolerSectionDirections())
            }
        ),
        AvailableMyApps.LIGHTS to MyAppWrapper(
            R.drawable.ic_lights,
            R.string.mya_lights,
            View.OnClickListener {
                // Like the windows entry, the lights config is read from Storage at click time.
                this.navigateTo(
                    HomeSectionDirections.lightsSectionDirections(
                        Storage.getLightsConfig()
                    )
                )
            }
        ),
        AvailableMyApps.PHONE to MyAppWrapper(
            R.drawable.ic_star,
            R.string.mya_phone,
            View.OnClickListener {
                // The click does nothing if no dialer is available or the fragment has no
                // activity.
                if (Utility.isDialerAvailable()) activity?.let { Utility.openDialer(it) }
            }
        ),
    ).withDefault {
        // withDefault only affects getValue lookups. For any key not listed above,
        // updateMyAppButton logs the key and gets the default wrapper instead of a
        // NoSuchElementException.
        Logger.debug("Default! $it")
        defaultAppWrapper
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home_section
    }

    override fun bindViewBinding(dataBinding: HomeBaseBinding) {
        // setViewModel receives the bound view model as a RefreshListener. The cast throws
        // ClassCastException if the view model does not implement that interface.
        dataBinding.setViewModel(boundViewModel as RefreshListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here, before onViewCreated starts the observers.
        registerView(homeViewModel)
    }

    override fun onResume() {
        super.onResume()

        // While connected, the button is updated from bemConfigLiveData instead. Passing null
        // makes configurable apps enabled, because a null config counts as available.
        if (!MpmNetwork.pcmConnection.isConnected) {
            // Without a connection, refresh the button from the stored selection only.
            updateMyAppButton(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The primary button stays disabled until updateMyAppButton runs, either from onResume
        // while disconnected or from the bemConfigLiveData observer.
        dataBinding.primaryButton.disable()
        dataBinding.quinaryButton.setOnClickListener { view ->
            navigateTo(HomeSectionDirections.settingsSectionDirections())
        }
        dataBinding.secondaryButton.setOnClickListener { view ->
            navigateTo(HomeSectionDirections.vehicleSectionDirections())
        }
        dataBinding.tertiaryButton.setOnClickListener { view ->
            navigateTo(HomeSectionDirections.dranoBexSectionDirections())
        }

        dataBinding.dseWidget.setListener(object : HomeDseWidget.HomeDseListener {
            override fun onDetailsClick() {
                navigateTo(HomeSectionDirections.dseRecapDirections())
            }

            override fun onFidelityClick() {
                // This calls the base class's viewModel, not homeViewModel.
                viewModel.signUpFidelity()
            }

            override fun onAssociateClick() {
                activity?.launchActivity(DCAssociationWizardActivity::class.java)
            }
        })

        registerObservers()
    }

    private fun registerObservers() {
        // Each block collects on its own. collectLatest cancels the handling of an older value
        // when a newer one arrives.
        viewLifecycleOwner.repeatOnLifecycle {
            boundViewModel.uiState.collectLatest { uiState ->
                showLoading(uiState)
            }
        }

        viewLifecycleOwner.repeatOnLifecycle {
            boundViewModel.navigationEvents.observe(viewLifecycleOwner) { navEvent ->
                when (navEvent) {
                    is HomeViewModel.NavigationEvent.DismissEvent -> {
                        // A dismiss event pops this fragment off the navigation stack. Event types
                        // not matched below are ignored.
                        findNavController().navigateUp()
                    }

                    is HomeViewModel.NavigationEvent.NavigateToJalsaRia -> {
                        // If the fragment is detached there is no activity, so the event is
                        // dropped without launching anything.
                        activity?.let { activity ->
                            val extras = Bundle()
                            // These keys must match the ones JalsaRiaActivity reads; the
                            // country list is copied into an ArrayList because the Bundle needs
                            // that type.
                            extras.putString(
                                "BUNDLE_PARAM_PREFERRED_COUNTRY",
                                navEvent.state.country
                            )
                            extras.putStringArrayList(
                                "BUNDLE_PARAM_AVAILABLE_COUNTRIES",
                                ArrayList(navEvent.state.availableCountries)
                            )
                            activity.launchActivity(
                                JalsaRiaActivity::class.java,
                                false,
                                bundle = extras
                            )
                        }
                    }

                    else -> {}
                }
            }
        }

        viewLifecycleOwner.repeatOnLifecycle {
            // The tertiary button is shown only when the country is not in Latin America.
            boundViewModel.isLatinAmericaCountry.collectLatest { isLatinAmerica ->
                dataBinding.tertiaryButton.setVisibilityState(!isLatinAmerica)
            }
        }

        viewLifecycleOwner.repeatOnLifecycle {
            // combine emits only after both flows have emitted once, and then on every change of
            // either. Example: country false and user true gives true, so enableDseRecap(false)
            // hides the widget and shows the quaternary button.
            combine(
                boundViewModel.isLatinAmericaCountry,
                boundViewModel.isLatinAmericaUser,
            ) { isLatinAmericaCountry, isLatinAmericaUser ->
                isLatinAmericaCountry || isLatinAmericaUser
            }.collectLatest { isLatinAmerica ->
                enableDseRecap(!isLatinAmerica)
            }
        }

        // Both branches forward the result unchanged. A null result goes through the same null
        // path that onResume uses.
        boundViewModel.bemConfigLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                // If null, default case
                updateMyAppButton(null)
            } else {
                updateMyAppButton(result)
            }
        }

        viewLifecycleOwner.repeatOnLifecycle {
            boundViewModel.userName.collectLatest { userName ->
                dataBinding.dseWidget.setTitle(userName)
            }
        }
    }

    private fun showLoading(uiState: HomeViewModel.UIState) {
        dataBinding.loading.root.setVisibilityState(uiState.isLoading)
    }

    /**
     * Set the button with image, title, click action and enabled state based on the user's My App selection.
     */
    private fun updateMyAppButton(config: BemConfig?) {
        // A missing preference falls back to NONE's name, so valueOf below always gets a string.
        val appKeyValue = Storage.myAppSharedPrefs.getString(Storage.PrefKey.MY_APP.name, null)
            ?: AvailableMyApps.NONE.name
        // A stored name that matches no enum constant is logged and treated as NONE, so the button
        // shows the default wrapper.
        val myApp = try {
            AvailableMyApps.valueOf(appKeyValue)
        } catch (iae: IllegalArgumentException) {
            Logger.error(iae)
            AvailableMyApps.NONE
        }

        val wrapper = appWrappersByType.getValue(myApp)


        // Apps that need BEM config.
        val configurableApps = arrayOf(
            AvailableMyApps.COOLER,
            AvailableMyApps.HEATER,
            AvailableMyApps.VENTILATION,
            AvailableMyApps.MEDIA,
        )
        // Only COOLER, HEATER, VENTILATION and MEDIA depend on the vehicle's BEM config. Every
        // other choice is enabled through applyEnabled() with no argument.
        val isConfigurable = configurableApps.contains(myApp)

        dataBinding.primaryButton.run {
            buttonImage?.setImageResource(wrapper.img)
            buttonTextView?.text = context?.getString(wrapper.strResId)
            setOnClickListener(wrapper.onClick)

            when {
                !isConfigurable -> {
                    // Apps that don't require a BEM config keep the button's default state.
                    applyEnabled()
                }

                // In case the app requires a BEM config then check it before allowing the user to proceed.
                else -> {
                    // With no config, the button is allowed. With a config, the flag for the
                    // chosen app decides. Example: HEATER with hasHeater false gives false, so the
                    // button is disabled. HEATER with a null config gives true.
                    val hasBemConfig = when {
                        config.isNull() -> true
                        config.isNotNull() -> when (myApp) {
                            AvailableMyApps.COOLER -> config!!.hasCooler
                            AvailableMyApps.HEATER -> config!!.hasHeater
                            AvailableMyApps.VENTILATION -> config!!.hasVent
                            AvailableMyApps.MEDIA -> config!!.hasMedia
                            else -> true
                        }
                        else -> false
                    }
                    applyEnabled(hasBemConfig)
                }
            }
        }
    }

    private fun enableDseRecap(state: Boolean) {
        if (state) {
            // Showing the widget hides the quaternary button, so only one DSE entry point is
            // visible at a time.
            dataBinding.dseWidget.setVisible()
            dataBinding.quaternaryButton.setGone()
            // While the widget is shown, its model follows isDseWidgetState. This collection
            // starts each time enableDseRecap(true) is called.
            viewLifecycleOwner.repeatOnLifecycle {
                boundViewModel.isDseWidgetState.collectLatest {
                    dataBinding.dseWidget.setModel(it)
                }
            }
        } else {
            dataBinding.dseWidget.setGone()
            dataBinding.quaternaryButton.setVisible()
            // The fallback button leads to the DSE container instead of the recap.
            dataBinding.quaternaryButton.setOnClickListener { onDSEButtonClick(it) }
        }
    }

    private fun onDSEButtonClick(v: View) {
        navigateTo(HomeSectionDirections.dseContainerDirections())
    }

    /**
     * Icon, label and click action for one My App choice. The click listeners in appWrappersByType
     * capture this fragment to call navigateTo.
     */
    data class MyAppWrapper(
        @DrawableRes val img: Int,
        @StringRes val strResId: Int,
        val onClick: View.OnClickListener
    )
}
