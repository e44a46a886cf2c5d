/*
 * Builds each measure's result activity with a reading under the "data" extra and the
 * testing-result function, then reads the grade that the result fragment stored on its data.
 * Before every test the default standards are saved through StandardAnalysis, so the grades depend
 * on those defaults and not on an earlier test. bp and glu fill only the fields a grade needs and
 * return the result string. The sex-dependent test puts memberGender in SPUtils before building
 * each screen.
 */
package com.tornedex.check.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tornedex.check.activity.bf.BfTestingResultActivity;
import com.tornedex.check.activity.bp.BpTestingResultActivity;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.activity.hgb.HgbTestingResultActivity;
import com.tornedex.check.activity.ua.UaTestingResultActivity;
import com.tornedex.check.bean.BfData;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.bean.HgbData;
import com.tornedex.check.bean.UaData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.fragment.bf.BfAddResultFragment;
import com.tornedex.check.fragment.bp.BpAddResultFragment;
import com.tornedex.check.fragment.glu.GluAddResultFragment;
import com.tornedex.check.fragment.hgb.HgbAddResultFragment;
import com.tornedex.check.fragment.ua.UaAddResultFragment;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.utils.StandardAnalysis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/** The result screens grade a reading against the local standards (the defaults a new account gets). */
@RunWith(RobolectricTestRunner.class)
public class StandardGradingTest {

    @Before
    public void defaultStandards() {
        // Saving before each test means every test grades against the defaults, whatever was saved
        // before.
        StandardAnalysis.saveStandard(StandardAnalysis.DEFAULT_STANDARD);
    }

    @SuppressWarnings("unchecked")
    private static <T extends InstrumentAddResultFragment> T result(Class<? extends FragmentActivity> screen, Serializable data) {
        // setup() resumes the activity, so its fragment has been created from these extras before
        // it is fetched.
        FragmentActivity host = Robolectric.buildActivity(screen, new Intent().putExtra("data", data)
                .putExtra("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION)).setup().get();
        // The host's first fragment is taken as the result fragment; the unchecked cast lets each
        // caller name its own fragment type.
        return (T) host.getSupportFragmentManager().getFragments().get(0);
    }

    private static String bp(String sbp, String dbp) {
        BpData data = new BpData();
        data.setSbpValue(sbp);
        data.setDbpValue(dbp);
        // Heart rate is fixed at 70, so only the two pressures vary between cases.
        data.setHrValue("70");
        data.setTestTime("2026-12-01 08:00");
        return ((BpAddResultFragment) result(BpTestingResultActivity.class, data)).getBpData().getResult();
    }

    private static String glu(String value, int projectId) {
        GluData data = new GluData();
        data.setGluValue(value);
        data.setProjectId(projectId);
        data.setTestTime("2026-12-01 08:00");
        return ((GluAddResultFragment) result(GluTestingResultActivity.class, data)).getGluData().getResult();
    }

    @Test
    public void bloodPressureTakesTheHigherLevelOfSystolicAndDiastolic() {
        // 118/78 is normal. Raising only systolic to 128 gives normalHigh, and raising diastolic
        // to 95 as well gives lightHigh, so the higher of the two levels wins.
        assertEquals("normal", bp("118", "78"));
        assertEquals("normalHigh", bp("128", "78"));
        assertEquals("lightHigh", bp("128", "95"));
        // A systolic of 185 gives severeHigh even with a low diastolic of 70.
        assertEquals("severeHigh", bp("185", "70"));
    }

    @Test
    public void glucoseIsGradedForItsMealPeriod() {
        // Meal period 1 takes 6.1 as normal and 6.5 as high, while period 2 takes the same 6.5 as
        // normal.
        assertEquals("normal", glu("6.1", 1));
        assertEquals("high", glu("6.5", 1));
        assertEquals("normal", glu("6.5", 2));
        // 3.5 under period 7 falls below its range.
        assertEquals("low", glu("3.5", 7));
    }

    @Test
    public void bloodFatIsAbnormalWhenOneLipidIsOutsideItsRange() {
        BfData data = new BfData();
        data.setTcValue("4.50");
        data.setTgValue("1.20");
        data.setHdlValue("1.30");
        data.setLdlValue("2.60");
        data.setTestTime("2026-12-01 08:00");
        assertEquals("normal", ((BfAddResultFragment) result(BfTestingResultActivity.class, data)).getBfData().getResult());
        // All four lipids inside their ranges give normal; raising only TG from 1.20 to 2.10 turns
        // the whole reading abnormal.
        data.setTgValue("2.10");
        assertEquals("abnormal", ((BfAddResultFragment) result(BfTestingResultActivity.class, data)).getBfData().getResult());
    }

    @Test
    public void haemoglobinAndUricAcidUseTheMembersSexStandard() {
        HgbData hgb = new HgbData();
        hgb.setHgbValue("115");
        hgb.setTestTime("2026-12-01 08:00");
        UaData ua = new UaData();
        ua.setUaValue("400");
        ua.setTestTime("2026-12-01 08:00");
        // memberGender is put before each screen is built. With "0", haemoglobin 115 is normal and
        // uric acid 400 abnormal; with "1", both results flip.
        SPUtils.getInstance().put("memberGender", "0");
        assertEquals("normal", ((HgbAddResultFragment) result(HgbTestingResultActivity.class, hgb)).getHgbData().getResult());
        assertEquals("abnormal", ((UaAddResultFragment) result(UaTestingResultActivity.class, ua)).getUaData().getResult());
        SPUtils.getInstance().put("memberGender", "1");
        assertEquals("abnormal", ((HgbAddResultFragment) result(HgbTestingResultActivity.class, hgb)).getHgbData().getResult());
        assertEquals("normal", ((UaAddResultFragment) result(UaTestingResultActivity.class, ua)).getUaData().getResult());
    }
}
