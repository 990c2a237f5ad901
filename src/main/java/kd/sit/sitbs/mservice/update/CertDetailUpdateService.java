/*
 * Upgrade step that runs after the SQL script and gives each row of t_sitbs_certdetail that has no
 * row in t_sitbs_certscenedetail one such row with scene "china_individual". It loads all detail
 * ids, works through them in batches, keeps those with no existing scene row and inserts rows for
 * them, so a rerun finds every id covered and inserts nothing.
 */
package kd.sit.sitbs.mservice.update;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.id.IDService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *为计缴申报明细补齐场景子表数据的升级实现类
 */
public class CertDetailUpdateService implements IUpgradeService {
    private static final Log logger = LogFactory.getLog(CertDetailUpdateService.class);

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        tryCompleteCertSceneDetail();
        return new UpgradeResult();
    }

    /**
     * 补齐计缴申报明细在计缴申报明细场景子表中缺少的数据
     */
    public static void tryCompleteCertSceneDetail() {
        List<Long> certDetailPks = getCertDetailId();
        // Batches of 5000 limit the number of placeholders in each IN query: 12000 ids become
        // batches of 5000, 5000 and 2000, and an empty table yields no batch at all.
        List<List<Long>> partitions = Lists.partition(certDetailPks, 5000);

        for (List<Long> partCertDetailIds : partitions) {
            Set<Long> certDetailPksOfExistScene = getDetailIdOfExistScene(partCertDetailIds);

            // Keeps the ids of this batch that have no scene row yet, in their original order.
            List leftPks = ListUtils.removeAll(partCertDetailIds, certDetailPksOfExistScene);

            insertSceneDetail(leftPks);
        }
    }

    /**
     * 查询所有计缴申报明细id
     */
    private static List<Long> getCertDetailId() {
        List<Long> certDetailPks = Lists.newArrayList();
        try (DataSet dataSet = DB.queryDataSet("CertDetailUpdateService", DBRoute.of("sit"),
                "select fid from t_sitbs_certdetail", new Object[0])) {
            while (dataSet.hasNext()) {
                certDetailPks.add(dataSet.next().getLong("fid"));
            }
        }
        return certDetailPks;
    }

    /**
     * 根据计缴申报明细id集合查询计缴申报明细场景已存在的记录
     */
    private static Set<Long> getDetailIdOfExistScene(List<Long> partCertDetailIds) {
        // One "?" per id makes the IN list match the parameter array passed with it, so three ids
        // give "in (?,?,?)".
        List<String> sepList = Lists.newArrayListWithExpectedSize(partCertDetailIds.size());
        partCertDetailIds.forEach((obj) -> {
            sepList.add("?");
        });

        Set<Long> certDetailPksOfExistScene = Sets.newHashSet();
        try (DataSet dataSet = DB.queryDataSet("CertDetailUpdateService", DBRoute.of("sit"),
                "select fid,fcertdetailid,fscene from t_sitbs_certscenedetail where fcertdetailid in (" + StringUtils.join(sepList, ",") + ")", partCertDetailIds.toArray())) {
            while (dataSet.hasNext()) {
                certDetailPksOfExistScene.add(dataSet.next().getLong("fcertdetailid"));
            }
        }
        return certDetailPksOfExistScene;
    }

    /**
     * 批量插入计缴申报明细场景表
     */
    private static void insertSceneDetail(List leftPks) {
        // Returning early avoids asking IDService for zero ids and sending an empty batch.
        if (leftPks.isEmpty()) {
            return;
        }

        List<Object[]> params = Lists.newArrayListWithExpectedSize(leftPks.size());
        // One generated primary key per missing row; pkIds[i] is paired with the i-th detail id.
        long[] pkIds = IDService.get().genLongIds(leftPks.size());

        for (int i = 0; i < leftPks.size(); i++) {
            params.add(new Object[] { pkIds[i], leftPks.get(i) , "china_individual"});
        }

        DB.executeBatch(DBRoute.of("sit"), "insert into t_sitbs_certscenedetail(fid,fcertdetailid,fscene) values(?,?,?)", params);
    }

}
