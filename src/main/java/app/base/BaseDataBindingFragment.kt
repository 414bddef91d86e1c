/*
 * Runs a bottom sheet's hooks in lifecycle order. onCreateView inflates layoutRes, ties the
 * binding to the view's lifecycle and passes it down the bindData chain. onStart then finds the
 * dialog's sheet view and passes its BottomSheetBehavior down the setupBehavior chain.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the bottom sheets whose content is a data-binding layout: inflates the layout, hands
 * the new binding to the sheet and lets it set up the sheet's behaviour once it is shown.
 *
 * The sheets use different names for the same hooks; each overrides one name of each group, and
 * the others hand on to it: layoutRes or getLayoutId; bindData, initBinding or onBindingCreated;
 * setupBehavior or configureBottomSheet.
 */
abstract class BaseDataBindingFragment<B : ViewDataBinding> : BottomSheetDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; read it through requireBinding wherever
     * null is not expected.
     */
    var dataBinding: B? = null
        private set

    open val layoutRes: Int
        get() = getLayoutId()

    open fun getLayoutId(): Int = throw IllegalStateException("No layout given for ${javaClass.simpleName}")

    /**
     * Only this first hook receives the binding typed as B; the later hooks take a plain, nullable
     * ViewDataBinding.
     */
    open fun bindData(dataBinding: B) = initBinding(dataBinding)

    open fun initBinding(binding: ViewDataBinding?) = onBindingCreated(binding)

    open fun onBindingCreated(binding: ViewDataBinding?) {}

    open fun setupBehavior(bottomSheetBehavior: BottomSheetBehavior<View>) = configureBottomSheet(bottomSheetBehavior)

    open fun configureBottomSheet(bottomSheetBehavior: BottomSheetBehavior<View>) {}

    fun requireBinding(): B = dataBinding ?: throw IllegalStateException("The binding exists only while the view does")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<B>(inflater, layoutRes, container, false)
        // With the view lifecycle owner, bound LiveData stops updating once the view is destroyed,
        // even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        dataBinding = binding
        bindData(binding)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet view exists only once the dialog is showing; if there is no dialog or no sheet
        // view, the behaviour hook is skipped.
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        setupBehavior(BottomSheetBehavior.from(sheet))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataBinding = null
    }
}
