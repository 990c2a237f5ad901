/*
 * Reports, for each person id in personIds, whether any sitbs_certdetail record refers to that
 * person. Every requested id starts as false and turns true when a detail row names it. A null or
 * empty list gives success false with a message and no data.
 */
package kd.sit.sitbs.business.cert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.QueryServiceHelper;

public class IndividualTaxCertService {

    public static Map<String, Object> checkCertInSIT(Map<String, Object> param) {
        Map<String, Object> result = new HashMap<>(2);
        List<Long> personIds = (List<Long>) param.get("personIds");
        if (CollectionUtils.isEmpty(personIds)) {
            result.put("success", false);
            result.put("message", "personIds is empty");
            return result;
        }
        Map<Long, Boolean> data = new HashMap<>(personIds.size());
        personIds.forEach(personId -> data.put(personId, false));
        for (DynamicObject detail : QueryServiceHelper.query("sitbs_certdetail", "person.id", new QFilter[]{new QFilter("person.id", "in", personIds)})) {
            // Several detail rows for one person just set true again, and an id that was not
            // requested cannot appear, since the query filters on the same list.
            data.put(detail.getLong("person.id"), true);
        }
        result.put("success", true);
        result.put("data", data);
        return result;
    }
}
