/*
 * Helpers that let tests set and read table contents with plain SQL on the SIT route.
 */
package kd.sit.sitbs.mservice;

import kd.bos.db.DB;
import kd.sit.sitbp.common.constants.SITBaseConstants;

public class TestRows {

    public static void rows(String table, String values) {
        // Deleting first makes each call replace the whole table, so rows left by another test
        // cannot leak in.
        DB.execute(SITBaseConstants.DB_ROUTE_SIT, "delete from " + table, new Object[0]);
        DB.execute(SITBaseConstants.DB_ROUTE_SIT, "insert into " + table + " values " + values, new Object[0]);
    }

    public static String select(String sql) {
        return DB.query(SITBaseConstants.DB_ROUTE_SIT, sql, new Object[0], resultSet -> {
            StringBuilder result = new StringBuilder();
            while (resultSet.next()) {
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    // Every value, with SQL null written as the text null, is followed by one
                    // space, giving strings such as "1 " for one row of one column.
                    result.append(resultSet.getString(i)).append(' ');
                }
            }
            return result.toString();
        });
    }
}
