/*
 * Upgrade step that runs before the SQL script and rewrites fenddate and fdeclareenddate of every
 * period through SitDateUtil.toLastSecond. It covers the tax period programs of country id
 * 1000001, except one excluded program. It reads the program ids, builds a period query over them,
 * computes new dates per row and writes them back in one batch update. Any exception is logged and
 * swallowed, so the upgrade always receives a fresh UpgradeResult.
 */
package kd.sit.sitbs.mservice.update;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.sit.sitbp.common.constants.SITConstants;
import kd.sit.sitbp.common.util.SITDbUtil;
import kd.sit.sitbp.common.util.SitDateUtil;

/**
 * 申报期间的结束日期和申报截止日期延伸到当天最后一秒
 */
public class TaxPeriodUpgradeService implements IUpgradeService {
    private static final Log LOGGER = LogFactory.getLog(TaxPeriodUpgradeService.class);

    @Override
    public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        try {
            // 需处理的期间方案
            String periodPrgSql = "select fid from t_sitbs_taxperiodprg where fcountryid = 1000001 and fid != 1463640374944791552";
            // 期间数据
            StringBuilder periodQuerySql = new StringBuilder("select a.fid, a.fenddate, a.fdeclareenddate from t_sitbs_taxperiod a where fperiodprgid in (0");
            String periodUpdateSql = "update t_sitbs_taxperiod set fenddate = ?, fdeclareenddate = ? where fid = ?";

            try (final DataSet dataSet = SITDbUtil.queryDataSet("TaxPeriodUpgradeService1", SITConstants.SIT_ROUTE, periodPrgSql, new Object[0])) {
                List<Long> periodPrgIds = Lists.newArrayListWithExpectedSize(100);
                while (dataSet.hasNext()) {
                    periodPrgIds.add(dataSet.next().getLong("fid"));
                }
                // No program found means no period query and no update.
                if (CollectionUtils.isEmpty(periodPrgIds)) {
                    return new UpgradeResult();
                }
                for (Long periodPrgId : periodPrgIds) {
                    periodQuerySql.append(", ").append(periodPrgId);
                }
                periodQuerySql.append(")");
                try (final DataSet periodDataSet = SITDbUtil.queryDataSet("TaxPeriodUpgradeService2", SITConstants.SIT_ROUTE, periodQuerySql.toString(), new Object[0])) {
                    List<Object[]> params = Lists.newArrayListWithExpectedSize(100);
                    while (periodDataSet.hasNext()) {
                        // Each array holds the update parameters in statement order: end date,
                        // declare end date, then fid.
                        Object[] item = new Object[3];
                        params.add(item);
                        Row next = periodDataSet.next();
                        item[0] = SitDateUtil.toLastSecond(next.getDate("fenddate"));
                        item[1] = SitDateUtil.toLastSecond(next.getDate("fdeclareenddate"));
                        item[2] = next.getLong("fid");
                    }
                    // Skips the batch call when the programs have no periods.
                    if (!CollectionUtils.isEmpty(params)) {
                        SITDbUtil.executeBatch(SITConstants.SIT_ROUTE, periodUpdateSql, params);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("TaxPeriodUpgradeService error", e);
        }
        return new UpgradeResult();
    }
}
