/*
 * Reads social insurance items from sitbs_insuranceitem by id, by id and enable status, or by
 * filters the caller builds. The first two lookups share getNumberAndName and return each item's
 * number and name keyed by id. createInstance hands out a new instance on every call.
 */
package kd.sit.sitbs.business.socinsurance.service;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class SInsuranceCommonService {
    private static final String INSURANCE_ITEM = "sitbs_insuranceitem";

    public static SInsuranceCommonService createInstance() {
        return new SInsuranceCommonService();
    }

    public Map<Long, Map<String, String>> getInsuranceItemByIds(List<Long> ids) {
        return getNumberAndName(new QFilter[]{new QFilter("id", "in", ids)});
    }

    public Map<Long, Map<String, String>> getInsuranceItemByStatus(List<Long> ids, Integer status) {
        // The status is compared as text, so status 1 matches enable '1'; listed items with
        // another status are left out.
        return getNumberAndName(new QFilter[]{new QFilter("id", "in", ids), new QFilter("enable", "=", String.valueOf(status))});
    }

    public List<Long> getInsuranceItemIdsByFilters(List<QFilter> filters) {
        // Only the id column is read, and the ids come back in query order.
        return QueryServiceHelper.query(INSURANCE_ITEM, "id", filters.toArray(new QFilter[0])).stream()
                .map(item -> item.getLong("id")).collect(Collectors.toList());
    }

    private Map<Long, Map<String, String>> getNumberAndName(QFilter[] filters) {
        Map<Long, Map<String, String>> result = new HashMap<>(16);
        for (DynamicObject item : QueryServiceHelper.query(INSURANCE_ITEM, "id,number,name", filters)) {
            // ImmutableMap.of rejects null values, so an item with a null number or name throws
            // here; a repeated id keeps the last row.
            result.put(item.getLong("id"), ImmutableMap.of("number", item.getString("number"), "name", item.getString("name")));
        }
        return result;
    }
}
