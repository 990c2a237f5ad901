// Stand-in for the SIT platform's SITDbUtil: hands on to DB.
package kd.sit.sitbp.common.util;

import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class SITDbUtil {
    public static DataSet queryDataSet(String algoKey, DBRoute route, String sql, Object[] params) {
        return DB.queryDataSet(algoKey, route, sql, params);
    }

    public static void executeBatch(DBRoute route, String sql, List<Object[]> paramsList) {
        DB.executeBatch(route, sql, paramsList);
    }
}
