// Stand-in for the HR platform's IHisSynDataStatusService, called by its history sync task.
package kd.hr.hbp.business.domain.model.newhismodel.task;

import java.util.List;

public interface IHisSynDataStatusService {
    void beforeSyn(List<String> ids);

    void syn(List<String> ids);

    void afterSyn(List<String> ids);
}
