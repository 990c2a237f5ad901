/*
 * Tests the SITBSService facade and the person service against in-memory tables. Each test fills
 * its tables with rows, calls one service and compares the result, often in its toString form. The
 * last test checks which outside services the history sync asks to recalculate certificates, using
 * the calls list kept by SITMServiceUtils.
 */
package kd.sit.sitbs.mservice;

import static kd.sit.sitbs.mservice.TestRows.rows;
import static kd.sit.sitbs.mservice.TestRows.select;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;

import kd.bos.orm.query.QFilter;
import kd.sit.sitbp.common.util.SITMServiceUtils;
import kd.sit.sitbs.mservice.person.SITBSPersonService;

import org.junit.Test;

public class MServiceTest {
    private final SITBSService service = new SITBSService();

    @Test
    public void pageCfgOfRegion() {
        rows("t_sitbs_pagecfg", "(1, 10, 'base', 'cn'), (2, 20, 'base', 'hk')");
        // Only the region-10 row matches, so base maps to cn alone.
        assertEquals(ImmutableMap.of("base", "cn"), service.getPageCfgMapByTaxRegionId(ImmutableMap.of("taxRegionId", 10L)));
    }

    @Test
    public void appsOfRegionsAndRegionOfApp() {
        rows("t_sitbs_appcountryrel", "(1, 10, 'itc'), (2, 20, 'hcsi')");
        // Region 30 has no row, so only key 10 comes back.
        assertEquals("[10]", service.getAppInfoOfRegion(Arrays.asList(10L, 30L)).keySet().toString());
        assertEquals("hcsi", service.getAppInfoOfAllRegions().get(20L).getString("serviceappid"));
        assertEquals("{countryId=20, serviceAppId=hcsi}", service.getAppInfoByTaxRegionId(ImmutableMap.of("taxRegionId", 20L)).toString());
        // No row for region 30 gives an empty map, not null.
        assertEquals("{}", service.getAppInfoByTaxRegionId(ImmutableMap.of("taxRegionId", 30L)).toString());
        assertEquals(2, service.getAppcountryrelInfo().size());
        // The country id comes back as the string 20.
        assertEquals("20", service.getCountryIdByServiceAppId("hcsi"));
        assertEquals("{countryId=10, serviceAppId=itc}", service.getAppInfoByServiceAppId("itc").toString());
    }

    @Test
    public void certInSIT() {
        rows("t_sitbs_certdetail", "(1, 100, 'g', null)");
        // Person 100 has a detail row and 101 has none, so 101 keeps its default false.
        assertEquals("{100=true, 101=false}", service.checkCertInSIT(ImmutableMap.of("personIds", Arrays.asList(100L, 101L))).get("data").toString());
        // An empty list is rejected with success false.
        assertEquals(false, service.checkCertInSIT(ImmutableMap.of("personIds", Arrays.asList())).get("success"));
    }

    @Test
    public void insuranceItemsByIdsStatusAndFilters() {
        rows("t_sitbs_insuranceitem", "(1, 'I1', 'pension', '1'), (2, 'I2', 'medical', '0'), (3, 'I3', 'injury', '1')");
        assertEquals("{1={number=I1, name=pension}, 2={number=I2, name=medical}}", service.getInsuranceItemByIds(Arrays.asList(1L, 2L)).toString());
        // Item 2 has enable '0', so status 1 keeps only item 1.
        assertEquals("[1]", service.getInsuranceItemByStatus(Arrays.asList(1L, 2L), 1).keySet().toString());
        // Both filters must hold: item 3 is enabled but not in the id list, and item 2 is listed
        // but disabled.
        assertEquals(Arrays.asList(1L), service.getInsuranceItemIdsByFilters(Arrays.asList(new QFilter("enable", "=", "1"), new QFilter("id", "in", Arrays.asList(1L, 2L)))));
    }

    @Test
    public void updateCertDetailOfGroup() {
        rows("t_sitbs_certdetail", "(1, 100, 'g1', null), (2, 100, 'g2', null)");
        service.updateCertDetail("g1");
        // Only the g1 row gets a modify time; the trailing space comes from TestRows.select.
        assertEquals("1 ", select("select fid from t_sitbs_certdetail where fmodifytime is not null"));
    }

    @Test
    public void modifyPersonNumber() {
        rows("t_sitbs_person", "(1, 'P1')");
        SITBSPersonService personService = new SITBSPersonService();
        // A single space counts as a blank number.
        assertEquals(false, personService.modifyPersonNumber(ImmutableMap.of("personId", 1L, "number", " ")).get("success"));
        // Person 9 has no row, so the update changes nothing and reports failure.
        assertEquals(false, personService.modifyPersonNumber(ImmutableMap.of("personId", 9L, "number", "P2")).get("success"));
        assertEquals(true, personService.modifyPersonNumber(ImmutableMap.of("personId", 1L, "number", "P2")).get("success"));
        assertEquals("P2 ", select("select fnumber from t_sitbs_person"));
    }

    @Test
    public void synRecalculatesCerts() {
        rows("t_hcsi_sinsurfile", "(80, 70, 700), (81, 71, 700)");
        rows("t_itc_taxfile", "(90)");
        // CALLS is a static list, so it is emptied before this test counts its own calls.
        SITMServiceUtils.CALLS.clear();
        new SITHisSynDataStatusService().syn(Arrays.asList("80", "81", "90"));
        new SITHisSynDataStatusService().syn(Arrays.asList("90"));
        // Files 80 and 81 share the value 700, which is sent once together with both 70 and 71,
        // while tax file 90 gets one call for each sync.
        assertEquals(Arrays.asList("hcsi.ISinsurFileService.calPersonCertByIndexId[[700], [70, 71]]",
                "itc.ITaxFileCertService.calTaxFileCertByTaxFileId[[90]]", "itc.ITaxFileCertService.calTaxFileCertByTaxFileId[[90]]"), SITMServiceUtils.CALLS);
    }
}
