// Adapter of kotlin.jvm.internal.FunctionReference: g() is getOwner(), i() is getSignature().
package rb;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

public abstract class k_2 extends FunctionReference {
    public k_2(int arity) {
        super(arity);
    }

    public abstract KDeclarationContainer g();

    public abstract String i();

    @Override
    public KDeclarationContainer getOwner() {
        return g();
    }

    @Override
    public String getSignature() {
        return i();
    }
}
