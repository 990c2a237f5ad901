/*
 * Exposes the ISITBSService operations by handing each call straight to a business helper and
 * returning its result unchanged, and holds no state of its own. Tax-region page configuration
 * comes from CombinePageCfgService. Region and service-app lookups go to AppCountryCacheService or
 * GetAppInfoService, most of them with the entity key "sitbs_appcountryrel". Certificate checks
 * and updates go to IndividualTaxCertService and SITCertCommonHelper, and insurance-item queries
 * go to an SInsuranceCommonService obtained through createInstance on each call. No method depends
 * on another having run first.
 */
package kd.sit.sitbs.mservice;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.sit.sitbp.business.servicehelper.SITCertCommonHelper;
import kd.sit.sitbs.business.cert.IndividualTaxCertService;
import kd.sit.sitbs.business.multiview.AppCountryCacheService;
import kd.sit.sitbs.business.multiview.CombinePageCfgService;
import kd.sit.sitbs.business.multiview.GetAppInfoService;
import kd.sit.sitbs.business.socinsurance.service.SInsuranceCommonService;
import kd.sit.sitbs.mservice.api.ISITBSService;

public class SITBSService implements ISITBSService {
    public Map<String, Object> getPageCfgMapByTaxRegionId(Map<String, Object> param) {
        return CombinePageCfgService.getInstance().getPageCfgInfo(param);

    }
    public Map<Long, DynamicObject> getAppInfoOfRegion(Collection<Long> regionIds){
        // This passes the same entity key as getAppInfoOfAllRegions below, so the per-region
        // result and the all-regions result describe the same relation data.
        return AppCountryCacheService.getInstance().getAppInfoOfRegion(regionIds, "sitbs_appcountryrel");
    }

    @Override
    public Map<Long, DynamicObject> getAppInfoOfAllRegions() {
        return AppCountryCacheService.getInstance().getAppInfoOfAllRegions("sitbs_appcountryrel");
    }

    @Override
    public Map<String, Object> getAppInfoByTaxRegionId(Map<String, Object> param) {
        return GetAppInfoService.getInstance().getAppInfoBy(param,"sitbs_appcountryrel");
    }

    public String getCountryIdByServiceAppId(String serviceAppId){
        return GetAppInfoService.getInstance().getCountryId(serviceAppId,"sitbs_appcountryrel");
    }

    @Override
    public Map<String, String> getAppInfoByServiceAppId(String serviceAppId) {
        return GetAppInfoService.getInstance().getAppInfo(serviceAppId,"sitbs_appcountryrel");
    }

    @Override
    public Map<String, Object> checkCertInSIT(Map<String, Object> param) {
        return IndividualTaxCertService.checkCertInSIT(param);
    }

    @Override
    public List<DynamicObject> getAppcountryrelInfo() {
        // Unlike the other GetAppInfoService calls here, getAllInfo takes no entity key, so which
        // records it returns is decided inside that service.
        return GetAppInfoService.getInstance().getAllInfo();
    }

    @Override
    public Map<Long,Map<String,String>> getInsuranceItemByIds(List<Long> ids) {
        return SInsuranceCommonService.createInstance().getInsuranceItemByIds(ids);
    }

    @Override
    public Map<Long,Map<String,String>> getInsuranceItemByStatus(List<Long> ids, Integer status) {
        return SInsuranceCommonService.createInstance().getInsuranceItemByStatus(ids, status);
    }

    @Override
    public void updateCertDetail(String groupId) {
        SITCertCommonHelper.updateCertDetail(groupId);
    }

    @Override
    public List<Long> getInsuranceItemIdsByFilters(List<QFilter> filters) {
        return SInsuranceCommonService.createInstance().getInsuranceItemIdsByFilters(filters);
    }
}
