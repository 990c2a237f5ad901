// Stand-in for the HR platform's sync of versioned data: hands back the synced records of hcsi and itc by entity.
package kd.hr.hbp.business.domain.model.newhismodel.task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class HisSynDataStatusServicerHelper {
    public static Map<String, DynamicObject[]> synBaseData(List<String> ids) {
        QFilter[] filters = {new QFilter("id", "in", ids.stream().map(Long::valueOf).collect(Collectors.toList()))};
        String[][] entities = {{"hcsi_sinsurfile", "id,person.id,person.personindexid"}, {"itc_taxfile", "id"}};
        Map<String, DynamicObject[]> result = new HashMap<>();
        for (String[] entity : entities) {
            DynamicObjectCollection rows = QueryServiceHelper.query(entity[0], entity[1], filters);
            if (!rows.isEmpty()) {
                result.put(entity[0], rows.toArray(new DynamicObject[0]));
            }
        }
        return result;
    }
}
