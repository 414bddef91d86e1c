/*
 * A small replacement of the data-binding runtime: watching a Kotlin Flow as a binding's local
 * field. Only the member that the bindings call, written from its callers.
 */
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /** Collects the flow while the binding's lifecycle owner is started; each value rebinds. */
    @JvmStatic
    fun updateStateFlowRegistration(binding: ViewDataBinding, localFieldId: Int, flow: Flow<*>?): Boolean =
        binding.registerField(localFieldId, flow) { FlowListener() }

    private class FlowListener : ViewDataBinding.FieldListener() {
        private var owner: LifecycleOwner? = null
        private var job: Job? = null
        private val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> collect()
                Lifecycle.Event.ON_STOP -> stop()
                else -> Unit
            }
        }

        private fun collect() {
            stop()
            val flow = target as Flow<*>
            // Unlike the library, which collects in the owner's lifecycleScope under
            // repeatOnLifecycle(STARTED), this starts a new main-dispatcher scope that only
            // ON_STOP or detach cancels.
            job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { changed(0) } }
        }

        private fun stop() {
            job?.cancel()
            job = null
        }

        override fun ownerChanged(owner: LifecycleOwner?) {
            detach()
            this.owner = owner
            owner?.lifecycle?.addObserver(observer)
        }

        override fun detach() {
            owner?.lifecycle?.removeObserver(observer)
            owner = null
            stop()
        }
    }
}
