/*
 * Runs upgrade services once against prepared tables and checks the rows they leave, passing null
 * for every upgrade argument.
 */
package kd.sit.sitbs.mservice.update;

import static kd.sit.sitbs.mservice.TestRows.rows;
import static kd.sit.sitbs.mservice.TestRows.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kd.bos.db.DB;

import org.junit.Test;

public class UpgradeServicesTest {

    @Test
    public void certDetailsWithoutSceneGetOne() {
        rows("t_sitbs_certdetail", "(1, 0, 'g', null), (2, 0, 'g', null), (3, 0, 'g', null)");
        rows("t_sitbs_certscenedetail", "(20, 2, 'old')");
        new CertDetailUpdateService().afterExecuteSqlWithResult(null, null, null, null);
        // Details 1 and 3 have no scene row and get china_individual; detail 2 keeps its old
        // scene.
        assertEquals("1 china_individual 2 old 3 china_individual ",
                select("select fcertdetailid, fscene from t_sitbs_certscenedetail order by fcertdetailid"));
    }

    @Test
    public void coandDimRefsWithStdHaveOneStdRow() {
        rows("t_sitbs_coanddimref", "(5, 500), (6, 0), (7, 700)");
        rows("t_sitbs_coandsinsurstd", "(1, 5, 400), (2, 5, 401)");
        new CoandDimRefUpdateService().afterExecuteSqlWithResult(null, null, null, null);
        // The old rows 1 and 2 are gone; refs 5 and 7 each get one row with their own id and
        // value, and ref 6, whose value is 0, gets none.
        assertEquals("5 500 7 700 ", select("select fid, fbasedataid from t_sitbs_coandsinsurstd order by fid"));
        // The stub IDService counts up by one, so this row takes the id the next genLongIds call
        // will return; rerunning the upgrade is then expected to throw.
        rows("t_sitbs_coandsinsurstd", "(" + (DB.genLongIds(null, 1)[0] + 1) + ", 9, 900)");
        try {
            new CoandDimRefUpdateService().afterExecuteSqlWithResult(null, null, null, null);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void presetNonCurrentFormulaVersionsAreDiscarded() {
        rows("t_sitbs_taxcalformula", "(1, 'F', 0, '0', '1', '1'), (2, 'F', 0, '0', '1', '1'), (3, 'F', 1, '1', '1', '1'), (4, 'G', 0, '0', '1', '1')");
        new TaxCalFormulaUpdateService().afterExecuteSqlWithResult(null, null, null, null);
        // Of the two matching 'F' rows, only row 2 ends with status -2, while rows 1, 3 and 4 end
        // with 1.
        assertEquals("1 -2 1 1 ", select("select fdatastatus from t_sitbs_taxcalformula order by fid"));
    }

    @Test
    public void periodsOfChinaEndAtLastSecond() {
        String day = "'2024-01-31 00:00:00'";
        rows("t_sitbs_taxperiodprg", "(1, 1000001), (2, 1000002)");
        rows("t_sitbs_taxperiod", "(10, 1, " + day + ", " + day + "), (11, 1, " + day + ", " + day + "), (12, 2, " + day + ", " + day + ")");
        // This service does its work in the hook that runs before the SQL, unlike the other
        // services tested here.
        new TaxPeriodUpgradeService().beforeExecuteSqlWithResult(null, null, null, null);
        // Periods 10 and 11 of program 1 have both dates moved to 23:59:59; period 12 of program 2
        // keeps midnight.
        assertEquals("23:59:59 23:59:59 23:59:59 23:59:59 00:00:00 00:00:00 ",
                select("select cast(fenddate as time), cast(fdeclareenddate as time) from t_sitbs_taxperiod order by fid"));
    }
}
