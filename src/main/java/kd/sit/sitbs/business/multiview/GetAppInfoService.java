/*
 * Looks up app-country relation records, which pair a country id with a service app id, in either
 * direction: from the taxRegionId in a parameter map or from a service app id. Results are small
 * maps holding countryId and serviceAppId. The package-level query method is shared with
 * AppCountryCacheService.
 */
package kd.sit.sitbs.business.multiview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class GetAppInfoService {
    private static final GetAppInfoService INSTANCE = new GetAppInfoService();

    public static GetAppInfoService getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getAppInfoBy(Map<String, Object> param, String entityName) {
        Map<String, Object> appInfo = new HashMap<>(2);
        // Each matching row overwrites both keys, so the last row wins, and no match leaves the
        // map empty rather than null.
        for (DynamicObject rel : query(entityName, new QFilter("country.id", "=", param.get("taxRegionId")))) {
            appInfo.put("countryId", rel.getLong("country.id"));
            appInfo.put("serviceAppId", rel.getString("serviceappid"));
        }
        return appInfo;
    }

    public Map<String, String> getAppInfo(String serviceAppId, String entityName) {
        Map<String, String> appInfo = new HashMap<>(2);
        for (DynamicObject rel : query(entityName, new QFilter("serviceappid", "=", serviceAppId))) {
            // countryId is stored as a string here, unlike getAppInfoBy, which stores it as a
            // Long.
            appInfo.put("countryId", String.valueOf(rel.getLong("country.id")));
            appInfo.put("serviceAppId", serviceAppId);
        }
        return appInfo;
    }

    public String getCountryId(String serviceAppId, String entityName) {
        // Gives null when no row has this service app id, because the map is then empty.
        return getAppInfo(serviceAppId, entityName).get("countryId");
    }

    public List<DynamicObject> getAllInfo() {
        // Takes no filter and a fixed entity name, so every relation row is read whatever entity
        // the other lookups are given.
        return query("sitbs_appcountryrel");
    }

    static DynamicObjectCollection query(String entityName, QFilter... filters) {
        return QueryServiceHelper.query(entityName, "id,country.id,serviceappid", filters);
    }
}
