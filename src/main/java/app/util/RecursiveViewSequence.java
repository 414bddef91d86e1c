/*
 * Sequence over a view's descendants, returned by ViewExtensionsKt.recursiveChildren. The iterator
 * keeps a stack of children sequences. It drains the current sequence, pushing the children of
 * each ViewGroup it returns that has children. When that sequence runs dry, it switches to the
 * most recently pushed one. The resulting order is not strict depth-first.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import fb.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import rb.Intrinsics;

import sb.a_2;

import zb.i_2;

final class RecursiveViewSequence implements i_2<View> {
    private final View view;

    @Override
    public Iterator<View> iterator() {
        View view = this.view;
        return view instanceof ViewGroup ? new RecursiveViewIterator(view) : CollectionsKt.<View>j().iterator();
    }

    private static final class RecursiveViewIterator implements Iterator<View>, a_2 {
        /**
         * The sequence being drained; it is replaced from the stack when exhausted.
         */
        private Iterator<? extends View> current;
        // Child sequences still to be walked; the last one is taken next.
        private final ArrayList<i_2<View>> stack;

        public RecursiveViewIterator(View view) {
            Intrinsics.h(view, "view");
            // When the seeded stack is empty, the constructor throws NoSuchElementException
            // instead of producing an empty iterator.
            this.stack = CollectionsKt.f(ViewExtensionsKt.children(view));
            if (!this.stack.isEmpty()) {
                List stack = this.stack;
                this.current = ((i_2) stack.remove(stack.size() - 1)).iterator();
                return;
            }
            throw new NoSuchElementException();
        }

        @Override
        public View next() {
            if (hasNext()) {
                View next = this.current.next();
                // Only groups with children are pushed. Example: root children A and B, both
                // groups, yield A, B, then B's children (pushed last), then A's children.
                if ((next instanceof ViewGroup) && ((ViewGroup) next).getChildCount() > 0) {
                    this.stack.add(ViewExtensionsKt.children((View) next));
                }
                return next;
            }
            throw new NoSuchElementException();
        }

        @Override
        public boolean hasNext() {
            // Popping one sequence is enough here, because every pushed group had at least one
            // child when it was pushed.
            if (!this.current.hasNext() && !this.stack.isEmpty()) {
                List stack = this.stack;
                if (stack.isEmpty()) {
                    throw new NoSuchElementException();
                }
                this.current = ((i_2) stack.remove(stack.size() - 1)).iterator();
            }
            return this.current.hasNext();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public RecursiveViewSequence(View view) {
        Intrinsics.h(view, "view");
        this.view = view;
    }
}
