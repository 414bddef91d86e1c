// Adapter: Timber (timber.log.Timber) under its renamed names. a is d (debug), b is e (error),
// c and d are e with a throwable, i is w (warning), f is plant, g is tag, h is uprootAll; the
// nested c_2 is Timber.Tree, whose log hook is renamed k and whose a, b, m are d, e, w and c is
// e with a throwable.
package uj;

import timber.log.Timber;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void c(Throwable t) {
        Timber.e(t);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void i(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void f(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void h() {
        Timber.uprootAll();
    }

    /** The tree that logs under the given tag through every planted tree. */
    public static c_2 g(final String tag) {
        // Every call on the returned tree sets the tag again, so the tag holds for all its calls,
        // unlike Timber's tag, where it holds for the next log call only; k also drops the tag it
        // is given.
        return new c_2() {
            @Override
            public void a(String message, Object... args) {
                Timber.tag(tag).d(message, args);
            }

            @Override
            public void b(String message, Object... args) {
                Timber.tag(tag).e(message, args);
            }

            @Override
            public void m(String message, Object... args) {
                Timber.tag(tag).w(message, args);
            }

            @Override
            public void c(Throwable t) {
                Timber.tag(tag).e(t);
            }

            @Override
            protected void k(int priority, String ignoredTag, String message, Throwable t) {
                Timber.tag(tag).log(priority, t, message);
            }
        };
    }

    public abstract static class c_2 extends Timber.Tree {
        protected abstract void k(int priority, String tag, String message, Throwable t);

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            k(priority, tag, message, t);
        }

        public void a(String message, Object... args) {
            d(message, args);
        }

        public void b(String message, Object... args) {
            e(message, args);
        }

        public void m(String message, Object... args) {
            w(message, args);
        }

        public void c(Throwable t) {
            e(t);
        }
    }
}
