/*
 * Builds maps from region id to that region's app-country relation record, for chosen regions or
 * for all of them. The rows come from GetAppInfoService.query and are keyed by country.id.
 */
package kd.sit.sitbs.business.multiview;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class AppCountryCacheService {
    private static final AppCountryCacheService INSTANCE = new AppCountryCacheService();

    public static AppCountryCacheService getInstance() {
        return INSTANCE;
    }

    public Map<Long, DynamicObject> getAppInfoOfRegion(Collection<Long> regionIds, String entityName) {
        // Regions without a relation row are absent from the map; ids 10 and 30 with a row only
        // for 10 give the single key 10.
        return getAppInfo(entityName, new QFilter("country.id", "in", regionIds));
    }

    public Map<Long, DynamicObject> getAppInfoOfAllRegions(String entityName) {
        return getAppInfo(entityName);
    }

    private Map<Long, DynamicObject> getAppInfo(String entityName, QFilter... filters) {
        return GetAppInfoService.query(entityName, filters).stream()
                .collect(Collectors.toMap(rel -> rel.getLong("country.id"), rel -> rel, (first, last) -> last));
    }
}
