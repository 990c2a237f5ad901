// Stand-in for the SIT platform's SITCertCommonHelper.
package kd.sit.sitbp.business.servicehelper;

import java.util.Date;

import kd.bos.db.DB;
import kd.sit.sitbp.common.constants.SITBaseConstants;

public class SITCertCommonHelper {
    public static void updateCertDetail(String groupId) {
        DB.execute(SITBaseConstants.DB_ROUTE_SIT, "update t_sitbs_certdetail set fmodifytime = ? where fgroupid = ?", new Object[]{new Date(), groupId});
    }
}
