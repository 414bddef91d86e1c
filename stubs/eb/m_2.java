// Adapter of kotlin.NoWhenBranchMatchedException.
package eb;

import kotlin.NoWhenBranchMatchedException;

public class m_2 extends NoWhenBranchMatchedException {
    public m_2() {
        super();
    }
}
