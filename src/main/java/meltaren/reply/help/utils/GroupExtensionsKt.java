/*
 * Passes GroupAdapter.update a one-element list holding only the given group, so the adapter diffs
 * against that list and ends up showing just this group; either argument being null throws.
 */
package meltaren.reply.help.utils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.xwray.groupie.Group;

import com.xwray.groupie.GroupAdapter;

public final class GroupExtensionsKt {
    public static final <G extends Group> void addGroup(GroupAdapter groupAdapter, G group) {
        Intrinsics.checkNotNullParameter(groupAdapter, "<this>");
        Intrinsics.checkNotNullParameter(group, "group");
        groupAdapter.update(CollectionsKt.listOf(group));
    }
}
