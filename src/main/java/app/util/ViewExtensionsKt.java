/*
 * Entry points for walking a view's children: children gives the direct children,
 * recursiveChildren the nested descendants.
 */
package app.util;

import android.view.View;

import rb.Intrinsics;

import zb.i_2;

public final class ViewExtensionsKt {
    public static final i_2<View> recursiveChildren(View view) {
        Intrinsics.h(view, "receiver$0");
        return new RecursiveViewSequence(view);
    }

    public static final i_2<View> children(View view) {
        Intrinsics.h(view, "receiver$0");
        return new ChildViewSequence(view);
    }
}
