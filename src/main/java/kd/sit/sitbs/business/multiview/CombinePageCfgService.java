/*
 * Reads one tax region's page configuration from sitbs_pagecfg as a map from base page to the page
 * used in its place.
 */
package kd.sit.sitbs.business.multiview;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class CombinePageCfgService {
    private static final CombinePageCfgService INSTANCE = new CombinePageCfgService();

    public static CombinePageCfgService getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getPageCfgInfo(Map<String, Object> param) {
        Map<String, Object> pageCfg = new HashMap<>(16);
        for (DynamicObject cfg : QueryServiceHelper.query("sitbs_pagecfg", "basepage,page", new QFilter[]{new QFilter("country.id", "=", param.get("taxRegionId"))})) {
            // A repeated base page keeps the last row read, and a region with no rows gives an
            // empty map.
            pageCfg.put(cfg.getString("basepage"), cfg.getString("page"));
        }
        return pageCfg;
    }
}
