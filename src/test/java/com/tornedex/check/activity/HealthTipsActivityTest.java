/*
 * The helper starts GluTestingResultActivity with a glucose reading taken before breakfast and
 * taps its health tips button. It then builds the HealthTipsActivity that this starts and returns
 * the text of result_text. The test signs up first and then expects a reading of 12.0 to give the
 * string check_result_abnormal and a reading of 5.0 to give 检测结果正常.
 */
package com.tornedex.check.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.fragment.base.InstrumentAddResultFragment;
import com.tornedex.check.table.GluProjectTable;

import com.tornedex.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The health tip for a measured result, graded against the standards the sign-in fetched. */
public class HealthTipsActivityTest extends UserTestBase {

    /** The tip shown after a glucose reading taken before breakfast. */
    private String tipFor(String gluValue) {
        GluData glu = new GluData();
        glu.setGluValue(gluValue);
        // The project id selects the before-breakfast range that the reading is graded against.
        glu.setProjectId(GluProjectTable.Type.BEFORE_BREAKFAST.getValue());
        glu.setTestTime("2026-12-01 08:30");
        Intent measured = new Intent().putExtra("data", glu)
                .putExtra("function", InstrumentAddResultFragment.TESTING_RESULT_FUNCTION);
        GluTestingResultActivity result = Robolectric.buildActivity(GluTestingResultActivity.class, measured).setup().get();
        // This runs the work queued on the main looper so that the result screen has settled
        // before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.healthTips).performClick();
        Intent tips = shadowOf(result).getNextStartedActivity();
        assertEquals(HealthTipsActivity.class.getName(), tips.getComponent().getClassName());
        HealthTipsActivity screen = Robolectric.buildActivity(HealthTipsActivity.class, tips).setup().get();
        return ((TextView) screen.findViewById(R.id.result_text)).getText().toString();
    }

    @Test
    public void aHighReadingGetsTheAbnormalTipAndANormalOneTheNormalTip() {
        // The sign-up must come before tipFor, because grading uses the standards fetched at
        // sign-in.
        signUp("13900000002", "secret1");
        // Each call builds a new result screen, so the two readings are graded independently.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_result_abnormal), tipFor("12.0"));
        assertEquals("检测结果正常", tipFor("5.0"));
    }
}
