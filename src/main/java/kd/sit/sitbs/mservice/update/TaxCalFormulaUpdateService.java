/*
 * Marks as discarded (fdatastatus '-2') the system-preset, non-current, status-'1' formula rows
 * whose number also has a current-version row whose fsourcevid is not their own id. It collects
 * candidate ids with one self-join query. It then updates them in a single statement inside a
 * transaction, rolling back and rethrowing on failure.
 */
package kd.sit.sitbs.mservice.update;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.sit.sitbp.common.constants.SITBaseConstants;

/**
 * 将已有当前版本的系统预置计算公式的非当前版本数据置为废弃状态
 */
public class TaxCalFormulaUpdateService implements IUpgradeService {

    /**
     * A row can match several current rows with the same number, so ids may repeat; the status
     * filters in updateSql then narrow the candidates.
     */
    private static final String rangeSql = "select t1.fid from t_sitbs_taxcalformula t1 join t_sitbs_taxcalformula t2 " +
            "on t2.fiscurrentversion = '1' and t2.fnumber = t1.fnumber and t2.fsourcevid != t1.fid";
    private static final String updateSql = "update t_sitbs_taxcalformula set fdatastatus = '-2' where fdatastatus = '1' " +
            "and fiscurrentversion = '0' and fissyspreset = '1' and fid in (";

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        List<Long> ids = HRDBUtil.query(SITBaseConstants.DB_ROUTE_SIT, rangeSql, new Object[]{}, resultSet -> {
            List<Long> result = Lists.newArrayListWithExpectedSize(100);
            while (resultSet.next()) {
                result.add(resultSet.getLong("fid"));
            }
            return result;
        });
        if (CollectionUtils.isEmpty(ids)) {
            return new UpgradeResult();
        }
        // Appends one "?," per id, drops the trailing comma and closes the list, so three ids give
        // "fid in (?,?,?)".
        StringBuilder query = new StringBuilder(updateSql);
        for (Long ignored : ids) {
            query.append("?,");
        }
        query.deleteCharAt(query.length() - 1);
        query.append(')');

        TXHandle tx = TX.required();
        try {
            HRDBUtil.execute(SITBaseConstants.DB_ROUTE_SIT, query.toString(), ids.toArray(new Long[0]));
        } catch (Exception ex) {
            tx.markRollback();
            throw ex;
        } finally {
            tx.close();
        }
        return new UpgradeResult();
    }
}
