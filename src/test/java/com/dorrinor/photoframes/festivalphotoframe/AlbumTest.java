/*
 * Robolectric tests of the album: Home's Album tile opens ViewFilesActivity, which lists saved
 * pictures newest first in a grid and starts DoneActivity for a tapped tile. Each test starts from
 * fresh static state with permissions granted. openAlbum waits until filePaths reaches the
 * expected count before anything is asserted.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void setUp() throws Exception {
        // Clears the FileProvider cache and the Global statics that an earlier test may have left.
        AppHost.freshApp();
        AppHost.grantAll();
    }

    /** Home's Album, once the album has listed its pictures. */
    static ViewFilesActivity openAlbum(int pictures) throws Exception {
        SliderActivity home = Robolectric.buildActivity(SliderActivity.class).setup().get();
        home.findViewById(R.id.llAlbum).performClick();
        // follow fails the test if no screen starts or a different screen starts.
        ViewFilesActivity album = AppHost.follow(home, ViewFilesActivity.class);
        // Polls for up to five seconds while running the main looper.
        assertTrue(AppHost.idleUntil(() -> ViewFilesActivity.filePaths.size() == pictures, 5000));
        return album;
    }

    /** A tap on a tile: the viewer request the album starts. */
    static ShadowActivity.IntentForResult tap(ViewFilesActivity album, int position) {
        GridView grid = album.findViewById(R.id.gridview);
        // A null view is accepted here, and the position also serves as the id.
        grid.performItemClick(null, position, position);
        // Returns the startActivityForResult request that was recorded rather than launching it.
        return shadowOf(album).getNextStartedActivityForResult();
    }

    @Test
    public void albumShowsTheSavedPicturesNewestFirstAndATapOpensTheViewerOnIt() throws Exception {
        // The pictures are saved out of order, so newest first means index 1, then 2, then 0.
        File[] saved = SharePictures.save("20240101_090000", "20240301_120000", "20240201_100000");
        ViewFilesActivity album = openAlbum(3);
        assertEquals(Arrays.asList(saved[1].getAbsolutePath(), saved[2].getAbsolutePath(), saved[0].getAbsolutePath()),
                ViewFilesActivity.filePaths);
        assertEquals(3, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(View.GONE, album.findViewById(R.id.txtNoPhoto).getVisibility());

        ShadowActivity.IntentForResult viewer = tap(album, 1);
        assertEquals(DoneActivity.class.getName(), viewer.intent.getComponent().getClassName());
        // pos carries the tapped tile's index, and the album makes its request with code 5.
        assertEquals(1, viewer.intent.getIntExtra("pos", -1));
        assertEquals(5, viewer.requestCode);
    }

    @Test
    public void albumWithoutPicturesSaysNoPhoto() throws Exception {
        // Called with no names, so the album should list nothing.
        SharePictures.save();
        ViewFilesActivity album = openAlbum(0);
        assertEquals(View.VISIBLE, album.findViewById(R.id.txtNoPhoto).getVisibility());
        assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
