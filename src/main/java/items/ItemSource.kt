/*
 * Exposes Section.update, which diffs the new groups against the current ones, under the name
 * setItems.
 */
package items

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** A group of list entries whose content is replaced as a whole. */
class ItemSource : Section() {
    fun setItems(items: Collection<Group>) = update(items)
}
