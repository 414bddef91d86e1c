/*
 * Only next is nullable. The four lists are typed non-null, so a state with no such entries must
 * supply an empty list.
 */
package renrodex.flows

import model.settings.RangeSetting
import state.ExtendedRequestState

/**
 * Schedule state: next is a single setting, while active, past, planned and scheduled are lists.
 */
interface RenroDexScheduleSource : ExtendedRequestState {
    val active: List<RangeSetting>
    val next: RangeSetting?
    val past: List<RangeSetting>
    val planned: List<RangeSetting>
    val scheduled: List<RangeSetting>
}
