/*
 * Maps WindowStatus snapshots to the enabled state of the window controls and turns button input
 * into WindowsViewModel calls on a fragment-scoped view model. Open all, close all and the roof
 * buttons each send a single command. The side buttons go through WindowTouch: CLOSE on up, OPEN
 * on down and STOP on release. Any error puts the screen back into the all-disabled state, the
 * same as having no status.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseWifiFragment
import app.ui.binding.FragmentBemWindowsBinding
import meltaren.reply.eu.enums.BemWindowsConfig
import meltaren.reply.eu.enums.bem.WindowAction
import meltaren.reply.eu.enums.bem.WindowType
import meltaren.reply.eu.models.bem.WindowStatus
import meltaren.reply.eu.view_models.bem.WindowsViewModel
import meltaren.reply.eu.widgets.SUPUpDownButton

/**
 * Side windows and roof: each side window moves up or down while its button is held and stops on
 * release; the roof buttons are shown only for a vehicle configured with a roof ("roofConfig").
 */
class WindowsSectionFragment : BaseWifiFragment<WindowsViewModel>() {

    private var binding: FragmentBemWindowsBinding? = null

    private fun requireBinding() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[WindowsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBemWindowsBinding.inflate(inflater, container, false)
        this.binding = binding
        // Any argument other than WITH_ROOF, including a missing one, hides all five roof views.
        val hasRoof = arguments?.getSerializable("roofConfig") == BemWindowsConfig.WITH_ROOF
        val roofVisibility = if (hasRoof) View.VISIBLE else View.GONE
        listOf(binding.roofOpenButton, binding.roofCloseButton, binding.roofOpenLabel,
            binding.roofCloseLabel, binding.roofImage).forEach { it.visibility = roofVisibility }

        binding.openAllButton.setOnClickListener { viewModel.openAll() }
        binding.closeAllButton.setOnClickListener { viewModel.closeAll() }
        binding.roofOpenButton.setOnClickListener { viewModel.doWindowAction(WindowAction.OPEN, WindowType.ROOF) }
        binding.roofCloseButton.setOnClickListener { viewModel.doWindowAction(WindowAction.CLOSE, WindowType.ROOF) }
        // One listener per side, each holding its WindowType, so both sides share the same press
        // logic.
        binding.leftWindowButton.setOnTouchListener(WindowTouch(WindowType.LEFT))
        binding.rightWindowButton.setOnTouchListener(WindowTouch(WindowType.RIGHT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            requireBinding().loadingBinding.root.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.statusLiveData.observe(viewLifecycleOwner) { applyStatus(it) }
        // A non-null error is drawn as an unknown status; a null error emission changes nothing.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { if (it != null) applyStatus(null) }
    }

    /**
     * The controls are enabled only while a status is known and its window is available.
     */
    private fun applyStatus(status: WindowStatus?) {
        val binding = requireBinding()
        val known = status != null
        binding.openAllButton.isEnabled = known
        binding.closeAllButton.isEnabled = known
        // The !! runs only when known is true, because && skips its right side when the left side
        // is false.
        binding.leftWindowButton.isEnabled = known && status!!.leftWindow.isUsable()
        binding.rightWindowButton.isEnabled = known && status!!.rightWindow.isUsable()
        // Both roof buttons follow the roof's state together, and their enabled state is set even
        // while roofConfig hides them.
        binding.roofOpenButton.isEnabled = known && status!!.roof.isUsable()
        binding.roofCloseButton.isEnabled = known && status!!.roof.isUsable()
    }

    /**
     * Only NOT_AVAILABLE and ERROR make a window unusable; every other value enables its control.
     */
    private fun WindowAction.isUsable() = this != WindowAction.NOT_AVAILABLE && this != WindowAction.ERROR

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Declared inner, so it reaches the fragment's viewModel at the moment each callback fires.
     */
    private inner class WindowTouch(private val type: WindowType) : SUPUpDownButton.TouchListener {
        override fun onUpPressed() {
            viewModel.doWindowAction(WindowAction.CLOSE, type)
        }

        override fun onDownPressed() {
            viewModel.doWindowAction(WindowAction.OPEN, type)
        }

        override fun onRelease() {
            viewModel.doWindowAction(WindowAction.STOP, type)
        }
    }
}
