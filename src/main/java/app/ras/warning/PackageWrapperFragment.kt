/*
 * Inflates its layout and keeps the binding only while the view exists. No view model, data or
 * listeners are involved, so all content comes from the layout itself.
 */
package app.ras.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.PackageWrapperBinding

class PackageWrapperFragment : Fragment() {

    companion object Factory {
        fun create(): PackageWrapperFragment = PackageWrapperFragment()
    }

    private var binding: PackageWrapperBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PackageWrapperBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy.
        binding = null
    }
}
