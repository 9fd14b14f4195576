/*
 * Launches each video screen and reads the text of its layout's root view, checking that each
 * activity shows its own layout.
 */
package com.BelmeTor.abba2020;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private static String shown(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the layout set in onCreate, expected
        // here to be a TextView.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void eachVideoScreenOpensOnItsLayout() {
        assertEquals("All videos", shown(BestVideosCeline.class));
        assertEquals("Album videos", shown(CelineAlbumVideos.class));
    }
}
