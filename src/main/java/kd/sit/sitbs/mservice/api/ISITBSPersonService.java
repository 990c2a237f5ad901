/*
 * Service contract for changing a person's number through a parameter map.
 */
package kd.sit.sitbs.mservice.api;

import java.util.Map;

public interface ISITBSPersonService {
    Map<String, Object> modifyPersonNumber(Map<String, Object> param);
}
