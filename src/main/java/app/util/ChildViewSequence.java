/*
 * Sequence over the direct children of a view in index order; a view that is not a ViewGroup
 * yields nothing. Each iterator() call starts a fresh ChildViewIterator. That iterator throws
 * ConcurrentModificationException if the child count changes during a walk.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import fb.CollectionsKt;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import rb.Intrinsics;

import sb.a_2;

import zb.i_2;

final class ChildViewSequence implements i_2<View> {
    private final View view;

    @Override
    public Iterator<View> iterator() {
        View view = this.view;
        return view instanceof ViewGroup ? new ChildViewIterator((ViewGroup) view) : java.util.Collections.<View>emptyIterator();
    }

    private static final class ChildViewIterator implements Iterator<View>, a_2 {
        /**
         * The child count is captured once, at creation, and compared on every hasNext().
         */
        private final int childCount;
        private int index;
        private final ViewGroup view;

        public ChildViewIterator(ViewGroup view) {
            Intrinsics.h(view, "view");
            this.view = view;
            this.childCount = view.getChildCount();
        }

        private final void checkChildCount() {
            // Adding or removing a child mid-walk changes the count, e.g. 3 captured but 2 now,
            // and the walk throws.
            if (this.childCount != this.view.getChildCount()) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public View next() {
            // With 3 children, next() returns indices 0, 1 and 2, then throws
            // NoSuchElementException.
            if (hasNext()) {
                View child = this.view.getChildAt(this.index++);
                Intrinsics.d(child, "view.getChildAt(index++)");
                return child;
            }
            throw new NoSuchElementException();
        }

        @Override
        public boolean hasNext() {
            checkChildCount();
            return this.index < this.childCount;
        }

        @Override
        public void remove() {
            // The iterator is read-only. To change the children, edit the ViewGroup directly,
            // which then trips the count check.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ChildViewSequence(View view) {
        Intrinsics.h(view, "view");
        this.view = view;
    }
}
