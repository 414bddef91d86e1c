package renrodex.flows;

import java.util.List;

import model.settings.RangeSetting;

import state.ExtendedRequestState;

/**
 * Schedule state: past is a single setting, while active, next, planned and scheduled are lists.
 */
public interface RenroDexScheduleSource extends ExtendedRequestState {
    List<RangeSetting> getActive();

    List<RangeSetting> getNext();

    RangeSetting getPast();

    List<RangeSetting> getPlanned();

    List<RangeSetting> getScheduled();
}
