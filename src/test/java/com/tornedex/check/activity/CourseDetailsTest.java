/*
 * Checks the tutorial screen, reached two ways. One way is from GluTestingActivity, given an
 * Instrument of type GLU and model URIT-80. The other is from CourseSelectActivity, by tapping the
 * grid row showing 血糖. Both paths expect the same list length, and the first also expects the
 * video path.
 */
package com.tornedex.check.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.check.bean.Instrument;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An instrument's tutorial, opened from its testing screen: the model's guide pictures and its video. */
public class CourseDetailsTest extends MeterTestBase {

    @Test
    public void showsTheModelsGuideAndPlaysItsVideo() {
        Instrument instrument = new Instrument();
        instrument.setType("GLU");
        instrument.setModel("URIT-80");
        GluTestingActivity testing = Robolectric.buildActivity(GluTestingActivity.class,
                new Intent().putExtra("instrument", instrument)).setup().get();
        testing.findViewById(R.id.courseLinear).performClick();
        CourseDetailsActivity course = next(testing);

        assertEquals(1 + 4, ((ListView) course.findViewById(R.id.listView)).getAdapter().getCount());
        VideoView video = course.findViewById(R.id.videoView);
        // The play tap is repeated inside the wait until the video view reports a path, so a tap
        // that sets no path is simply tried again.
        waitFor(() -> {
            course.findViewById(R.id.playImage).performClick();
            return shadowOf(video).getVideoPath() != null;
        });
        // The path is built from the backend's base URL, "/download/course_" and the model,
        // followed by ".mp4".
        assertEquals(backend.baseUrl() + "/download/course_URIT-80.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void theTutorialPickerOpensTheTypesFirstModel() {
        CourseSelectActivity select = Robolectric.buildActivity(CourseSelectActivity.class).setup().get();
        tapRow(select, R.id.gridView, "血糖");
        CourseDetailsActivity course = next(select);
        assertEquals(1 + 4, ((ListView) course.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
