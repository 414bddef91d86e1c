// Adapter of kotlin.jvm.internal.Reflection under the short member names the code calls.
package rb;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public final class c0_2 {
    private c0_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> KClass<T> b(Class<T> javaClass) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KDeclarationContainer d(Class javaClass, String moduleName) {
        return Reflection.getOrCreateKotlinPackage(javaClass, moduleName);
    }
}
