/*
 * Draws random values from the calling thread's own ThreadLocalRandom, so threads never share
 * generator state.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import rb.n_2;

public final class ThreadRandom extends vb.a_2 {
    @Override
    public int f(int from, int until) {
        // The range is half-open: from is included, until excluded, and until must exceed from.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public Random g() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        n_2.f(current, "current()");
        return current;
    }
}
