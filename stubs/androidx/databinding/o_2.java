/*
 * A small replacement of the data-binding runtime: ViewDataBindingKtx under the name some bindings
 * use (a watches a Flow as a local field).
 */
package androidx.databinding;

import kotlinx.coroutines.flow.Flow;

public final class o_2 {
    private o_2() {
    }

    public static boolean a(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }
}
