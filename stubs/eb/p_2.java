// Adapter of kotlin.Result: b() makes a success Result, whose JVM form (what resumeWith takes) is the value itself.
package eb;

public final class p_2 {
    private p_2() {
    }

    public static Object b(Object value) {
        return value;
    }
}
