package meltaren.reply.help.utils

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter

// Replaces what the adapter shows with this one group
fun <G : Group> GroupAdapter<*>.addGroup(group: G) = GroupExtensionsKt.addGroup(this, group)
