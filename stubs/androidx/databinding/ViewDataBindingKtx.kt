/*
 * A small replacement of the data-binding runtime: watching a Kotlin Flow as a binding's local
 * field. Only the member that the bindings call, written from its callers.
 */
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /** Collects the flow while the binding's lifecycle owner is started; each value rebinds. */
    @JvmStatic
    fun updateStateFlowRegistration(binding: ViewDataBinding, localFieldId: Int, flow: Flow<*>?): Boolean =
        binding.registerField(localFieldId, flow) { FlowListener() }

    private class FlowListener : ViewDataBinding.FieldListener() {
        private var job: Job? = null

        override fun ownerChanged(owner: LifecycleOwner?) {
            job?.cancel()
            job = null
            val flow = target as Flow<*>
            if (owner != null) {
                job = owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collect { changed(0) }
                    }
                }
            }
        }

        override fun detach() {
            job?.cancel()
            job = null
        }
    }
}
