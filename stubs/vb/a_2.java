// Adapter of the Kotlin standard library's AbstractPlatformRandom (kotlin.random: a Random over a
// java.util.Random) under its renamed name: g is the java.util.Random it draws from, f is
// nextInt(from, until).
package vb;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public abstract class a_2 extends AbstractPlatformRandom {
    public abstract Random g();

    public int f(int from, int until) {
        return super.nextInt(from, until);
    }

    @Override
    public Random getImpl() {
        return g();
    }

    @Override
    public int nextInt(int from, int until) {
        return f(from, until);
    }
}
