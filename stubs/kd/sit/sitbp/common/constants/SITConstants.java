// Stand-in for the SIT platform's SITConstants.
package kd.sit.sitbp.common.constants;

import kd.bos.db.DBRoute;

public interface SITConstants {
    DBRoute SIT_ROUTE = DBRoute.of("sit");
}
