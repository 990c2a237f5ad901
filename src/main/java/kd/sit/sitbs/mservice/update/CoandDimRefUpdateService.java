/*
 * Upgrade step that copies the social-insurance standard reference of each t_sitbs_coanddimref row
 * with a non-zero fsinsurstdid into t_sitbs_coandsinsurstd. Each reference gets one row, with FID
 * set to the reference id and FBASEDATAID to the standard id. Inside one transaction it reads the
 * references, deletes existing target rows with those FIDs and then inserts fresh rows with
 * generated FPKID values, so a rerun replaces the rows rather than duplicating them.
 */
package kd.sit.sitbs.mservice.update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.sit.sitbp.common.constants.SITBaseConstants;

public class CoandDimRefUpdateService implements IUpgradeService, SITBaseConstants {

    private static final Log log = LogFactory.getLog(CoandDimRefUpdateService.class);

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        // Any exception marks the transaction for rollback and is logged and rethrown; the handle
        // is closed in finally on every path, including the early return.
        TXHandle tx = TX.required();
        try {
            // 查询出fsinsurstdid不为0的记录
            String sql = "select fid,fsinsurstdid from t_sitbs_coanddimref where fsinsurstdid != 0 ";
            Map<Long, Long> coandDimRefSinSurStdMap = new HashMap<>(16);
            List<Object[]> coandDimRefIdsParams = new ArrayList<>(10);
            try (DataSet dataSet = DB.queryDataSet("CoandDimRefUpdateService", DB_ROUTE_SIT, sql, new Object[0])) {
                while (dataSet.hasNext()) {
                    Row row = dataSet.next();
                    Long fid = row.getLong("fid");
                    Long sinSurStdId = row.getLong("fsinsurstdid");
                    coandDimRefSinSurStdMap.put(fid, sinSurStdId);
                    coandDimRefIdsParams.add(new Object[]{fid});
                }
            }
            // With no matching reference, nothing is deleted or inserted and null is returned.
            if (coandDimRefSinSurStdMap.size() == 0) {
                return null;
            }

            // The delete must run before the insert so that rows left from an earlier run are
            // cleared rather than doubled.
            DB.executeBatch(DB_ROUTE_SIT, "DELETE FROM t_sitbs_coandsinsurstd WHERE FID = ?", coandDimRefIdsParams);

            DB.executeBatch(DB_ROUTE_SIT, getInsertFieldSql(), getInsertFieldParam(coandDimRefSinSurStdMap));
        } catch (Exception e) {
            tx.markRollback();
            log.error("CoandDimRefUpdateService error,", e);
            throw e;
        } finally {
            tx.close();
        }
        return null;
    }

    private String getInsertFieldSql() {
        StringBuilder sb = new StringBuilder();
        sb.append(" INSERT INTO ")
                .append("t_sitbs_coandsinsurstd")
                .append(" (")
                .append("FPKID")
                .append(",")
                .append("FID")
                .append(",")
                .append("FBASEDATAID")
                .append(")")
                .append(" VALUES ")
                .append(" (")
                .append("?")
                .append(",")
                .append("?")
                .append(",")
                .append("?")
                .append(") ");
        return sb.toString();
    }

    private List<Object[]> getInsertFieldParam(Map<Long, Long> coandDimRefSinSurStdMap) {
        List<Object[]> params = new ArrayList<>(coandDimRefSinSurStdMap.size());
        // One id per map entry; index walks the ids in map iteration order, so entries 10→7 and
        // 11→8 become rows [ids[0],10,7] and [ids[1],11,8] in whatever order the HashMap yields
        // them.
        long[] ids = DB.genLongIds("t_sitbs_coandsinsurstd", coandDimRefSinSurStdMap.size());
        int index = 0;
        for (Map.Entry<Long, Long> entry : coandDimRefSinSurStdMap.entrySet()) {
            Object[] param = new Object[]{ids[index], entry.getKey(), entry.getValue()};
            index++;
            params.add(param);
        }
        return params;
    }

}
