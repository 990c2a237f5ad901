/*
 * Runs the history-data synchronization step for hcsi and itc data. syn first has
 * HisSynDataStatusServicerHelper synchronize the given ids. It then passes the rows returned for
 * the social-insurance file entity and the tax file entity to remote SIT services that recompute
 * certificate data. The before and after hooks do nothing, so all the work happens inside syn.
 */
package kd.sit.sitbs.mservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.domain.model.newhismodel.task.HisSynDataStatusServicerHelper;
import kd.hr.hbp.business.domain.model.newhismodel.task.IHisSynDataStatusService;
import kd.sit.sitbp.common.util.SITMServiceUtils;

/**
 * 同步任务服务，同步后处理hcsi、itc的数据
 *
 */
public class SITHisSynDataStatusService implements IHisSynDataStatusService {

    private static final String HCSI_SINSURFILE = "hcsi_sinsurfile";
    private static final String ITC_TAXFILE = "itc_taxfile";


    @Override
    public void beforeSyn(List<String> list) {
    }

    @Override
    public void syn(List<String> ids) {
        Map<String, DynamicObject[]> resultMap = HisSynDataStatusServicerHelper.synBaseData(ids);
        // Social-insurance recalculation runs before the tax-file one. Each scans the whole result
        // map and acts only on its own entity key, so a map without that key triggers no remote
        // call.
        calSinSurFileCert(resultMap);
        calTaxFileCert(resultMap);
    }

    @Override
    public void afterSyn(List<String> list) {
    }

    /**
     * 按个税档案重算计缴情况
     */
    private void calTaxFileCert(Map<String, DynamicObject[]> resultMap) {
        for (Map.Entry<String, DynamicObject[]> en:resultMap.entrySet()){
            if (ITC_TAXFILE.equals(en.getKey())){
                List<Long> taxFileIds = Arrays.stream(en.getValue()).map(dy -> dy.getLong("id")).distinct().collect(Collectors.toList());
                SITMServiceUtils.invokeSITService("itc","ITaxFileCertService","calTaxFileCertByTaxFileId",new Object[]{taxFileIds});
            }
        }
    }

    /**
     * 按社保档案人员重算缴费情况
     */
    private void calSinSurFileCert(Map<String, DynamicObject[]> resultMap) {
        for (Map.Entry<String, DynamicObject[]> en:resultMap.entrySet()){
            if (HCSI_SINSURFILE.equals(en.getKey())){
                // Index ids go through a set to drop duplicates and are copied into an ArrayList
                // below, while person ids are deduplicated on their own, so the two lists passed
                // together need not line up by position or length.
                Set<Long> indexIds = Arrays.stream(en.getValue()).map(dy -> dy.getLong("person.personindexid")).collect(Collectors.toSet());
                List<Long> personIds = Arrays.stream(en.getValue()).map(dy -> dy.getLong("person.id")).distinct().collect(Collectors.toList());
                SITMServiceUtils.invokeSITService("hcsi","ISinsurFileService","calPersonCertByIndexId",new Object[]{new ArrayList<Long>(indexIds),personIds});
            }
        }
    }
}
