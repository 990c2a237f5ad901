/*
 * Service contract that groups lookups of app-country relations, the certificate check of persons,
 * social insurance item queries and a certificate detail update by group id. Parameters and
 * results are passed as maps and platform objects.
 */
package kd.sit.sitbs.mservice.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public interface ISITBSService {
    Map<Long, DynamicObject> getAppInfoOfAllRegions();

    Map<String, Object> getAppInfoByTaxRegionId(Map<String, Object> param);

    Map<String, String> getAppInfoByServiceAppId(String serviceAppId);

    Map<String, Object> checkCertInSIT(Map<String, Object> param);

    List<DynamicObject> getAppcountryrelInfo();

    Map<Long, Map<String, String>> getInsuranceItemByIds(List<Long> ids);

    Map<Long, Map<String, String>> getInsuranceItemByStatus(List<Long> ids, Integer status);

    void updateCertDetail(String groupId);

    List<Long> getInsuranceItemIdsByFilters(List<QFilter> filters);
}
