package meltaren.reply.eu.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import app.dse.recap3.DseHomeWidgetModel
import app.ui.navigation.HomeSectionDirections
import app.ui.binding.HomeDseWidgetBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.fidelity.FidelityProgramLevel
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus

/**
 * The home screen's DSE card: the week and month scores of the model, the fidelity row and the
 * driver-card prompt, each handing its tap to the listener.
 */
class HomeDseWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface HomeDseListener {
        fun onDetailsClick()
        fun onFidelityClick()
        fun onAssociateClick()
    }

    private val binding: HomeDseWidgetBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_home_dse, this, true)

    fun setListener(listener: HomeDseListener) {
        binding.cardView.setOnClickListener { listener.onDetailsClick() }
        binding.buttonRow.root.setOnClickListener { listener.onFidelityClick() }
        // The member's score row opens the club's functionality checklist.
        binding.titleRow.root.setOnClickListener {
            it.findNavController().navigate(HomeSectionDirections.fidelityFunctionalityCheckDirections())
        }
        binding.pairDc.root.setOnClickListener { listener.onAssociateClick() }
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setModel(model: DseHomeWidgetModel) {
        binding.setViewModel(model)
        binding.executePendingBindings()
        // A signed-up member's points fill the score row as on the recap's level row: capped at
        // the current level's cap, or at the points themselves at Unstoppable; the top level has none.
        val progress = model.fidelityScores
        if (model.fidelitySubscriptionStatus == FidelityProgramSubscriptionStatus.Signed && !progress.isTopLevel()) {
            val unstoppable = progress.currentLevel == FidelityProgramLevel.Unstoppable
            val cap = if (unstoppable) progress.acquiredPoints else progress.levelsCaps[progress.currentLevel] ?: 0
            binding.titleRow.scoreWidget.setScoreCap(cap, unstoppable)
            binding.titleRow.scoreWidget.setScore(progress.acquiredPoints.coerceAtMost(cap))
        }
    }
}
