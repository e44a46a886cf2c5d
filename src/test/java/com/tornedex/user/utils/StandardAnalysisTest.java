/*
 * Checks that StandardAnalysis.saveStandard writes DEFAULT_STANDARD into the table behind
 * StandardDao, and that each range comes back out by its type key plus a project, a people key or
 * a level. The Robolectric runner supplies the application context the dao needs. The tests also
 * cover saving a partial JSON over existing rows and seeding through initStandard.
 */
package com.tornedex.user.utils;

import static org.junit.Assert.assertEquals;

import com.tornedex.user.bean.Standard;
import com.tornedex.user.database.StandardDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** userStandard JSON into the local table and back out by the keys that grading uses. */
@RunWith(RobolectricTestRunner.class)
public class StandardAnalysisTest {
    /**
     * Each test's assertions assume the table starts empty.
     */
    private final StandardDao dao = new StandardDao(RuntimeEnvironment.getApplication());

    /**
     * A delta of 0 demands exact equality, so a min given as the string "4.0" must read back as
     * exactly 4.0.
     */
    private static void assertRange(double min, double max, Standard standard) {
        assertEquals(min, standard.getMin(), 0);
        assertEquals(max, standard.getMax(), 0);
    }

    @Test
    public void eachTypeIsStoredUnderItsProjectPeopleOrLevel() {
        StandardAnalysis.saveStandard(StandardAnalysis.DEFAULT_STANDARD);

        // The default JSON yields 29 rows.
        assertEquals(29, dao.queryAllStandard().size());
        assertRange(3.9, 6.1, dao.queryByTypeProjectPeople("GLU", "before", null));
        assertRange(2.8, 5.17, dao.queryByTypeProjectPeople("BF", "TC", null));
        assertRange(120, 160, dao.queryByTypeProjectPeople("HGB", null, "sex-1"));
        assertRange(155, 357, dao.queryByTypeProjectPeople("UA", null, "sex-0"));
        // The four-argument query adds a level key, which BP and TEMP need on top of project or
        // people.
        assertRange(140, 159, dao.queryByTypeProjectPeople("BP", "SBP", null, "lightHigh"));
        assertRange(36, 37.2, dao.queryByTypeProjectPeople("TEMP", null, null, "normal"));
        assertEquals("mmol/L", dao.queryByTypeProjectPeople("GLU", "after", null).getUnit());
    }

    @Test
    public void savingAgainUpdatesTheRowsInPlace() {
        StandardAnalysis.saveStandard(StandardAnalysis.DEFAULT_STANDARD);

        StandardAnalysis.saveStandard("{\"GLU\":{\"before\":{\"standardMin\":\"4.0\",\"standardMax\":\"6.5\",\"unit\":\"mmol/L\"}},"
                + "\"BP\":{\"DBP\":{\"normal\":{\"standardMin\":0,\"standardMax\":84,\"unit\":\"mmHg\"}}}}");

        // Saving two entries leaves the count at 29, so matching rows are updated rather than
        // added.
        assertEquals(29, dao.queryAllStandard().size());
        assertRange(4.0, 6.5, dao.queryByTypeProjectPeople("GLU", "before", null));
        assertRange(0, 84, dao.queryByTypeProjectPeople("BP", "DBP", null, "normal"));
        // SBP "normal" was absent from the second JSON and keeps its default range of 0 to 119.
        assertRange(0, 119, dao.queryByTypeProjectPeople("BP", "SBP", null, "normal"));
    }

    @Test
    public void initStandardSeedsOnlyAnEmptyTable() {
        StandardAnalysis.initStandard();
        assertEquals(29, dao.queryAllStandard().size());

        StandardAnalysis.saveStandard("{\"UA\":{\"sex-1\":{\"standardMin\":200,\"standardMax\":420,\"unit\":\"umol/L\"}}}");
        // This second initStandard call leaves the saved 200 to 420 range in place, because the
        // table is no longer empty.
        StandardAnalysis.initStandard();

        assertRange(200, 420, dao.queryByTypeProjectPeople("UA", null, "sex-1"));
    }
}
