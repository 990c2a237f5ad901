/*
 * Changes a person's number with a direct update of t_sitbs_person and reports the outcome in a
 * map holding success and, on failure, a message.
 */
package kd.sit.sitbs.business.person;

import java.util.HashMap;
import java.util.Map;

import kd.bos.db.DB;
import kd.sit.sitbp.common.constants.SITBaseConstants;

import org.apache.commons.lang3.StringUtils;

public class SITBSPersonServiceHelper {

    public Map<String, Object> modifyPersonNumber(Map<String, Object> param) {
        Map<String, Object> result = new HashMap<>(2);
        Long personId = (Long) param.get("personId");
        String number = (String) param.get("number");
        // A missing id or a blank number, such as a single space, fails before the database is
        // touched.
        if (personId == null || StringUtils.isBlank(number)) {
            result.put("success", false);
            result.put("message", "personId and number are required");
        } else if (DB.update(SITBaseConstants.DB_ROUTE_SIT, "update t_sitbs_person set fnumber = ? where fid = ?", new Object[]{number, personId}) == 0) {
            result.put("success", false);
            result.put("message", "person " + personId + " not found");
        } else {
            result.put("success", true);
        }
        return result;
    }
}
