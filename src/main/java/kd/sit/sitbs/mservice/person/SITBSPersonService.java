/*
 * Modifies a person's number by passing the parameter map to a new SITBSPersonServiceHelper and
 * returning its result map unchanged.
 */
package kd.sit.sitbs.mservice.person;

import java.util.Map;

import kd.sit.sitbs.business.person.SITBSPersonServiceHelper;
import kd.sit.sitbs.mservice.api.ISITBSPersonService;

/**
 * person服务，提供人员编码修改的服务
 *
 */
public class SITBSPersonService implements ISITBSPersonService {

    @Override
    public Map<String, Object> modifyPersonNumber(Map<String, Object> param) {
        return new SITBSPersonServiceHelper().modifyPersonNumber(param);
    }
}
