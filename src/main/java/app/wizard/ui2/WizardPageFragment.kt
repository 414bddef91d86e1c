/*
 * Shows one page of a wizard, chosen by an integer page number passed through the fragment
 * arguments. newInstance stores the number in a Bundle, onCreate reads it back into page, and
 * onCreateView maps it to one of five layouts.
 */
package app.wizard.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvera.easyway.R

class WizardPageFragment : Fragment() {

    /**
     * Stays 0 when no arguments are set, which shows the welcome layout.
     */
    private var page: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            page = it.getInt(ARG_PAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = when(page){
            0->R.layout.fragment_wizard_welcome
            1->R.layout.fragment_wizard_overview
            2->R.layout.fragment_wizard_cabin
            3->R.layout.fragment_wizard_ans
            4->R.layout.fragment_wizard_dse
            else ->R.layout.fragment_wizard_welcome
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false)

    }

    companion object {
        private const val ARG_PAGE = "ARG_PAGE"

        /**
         * Arguments are kept with the fragment and restored on recreation, so the page survives
         * without a custom constructor.
         */
        fun newInstance(pageNumber: Int): WizardPageFragment {
            return WizardPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAGE, pageNumber)
                }
            }
        }
    }
}
