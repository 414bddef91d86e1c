// Adapter of kotlin.jvm.internal.FunctionAdapter: a() is getFunctionDelegate().
package rb;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public interface i_2 extends FunctionAdapter {
    Function<?> a();

    @Override
    default Function<?> getFunctionDelegate() {
        return a();
    }
}
