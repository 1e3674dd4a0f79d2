/*
 * Tests the home screen, SubItemListActivity: the grid with its ad slots, opening a recipe,
 * sharing with the storage-permission round trip, the two store buttons and the exit dialog. Each
 * test starts from a freshly set-up activity whose main looper has been idled, so posted work such
 * as ad loads has already run. Robolectric records a permission request as a started intent
 * instead of showing a system dialog, so answerPermissionRequest plays the system's part by hand.
 */
package com.elrenia.cakerecipesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenia.cakerecipesinhindi.model.DataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private SubItemListActivity home;
    private RecyclerView grid;

    @Before
    public void start() {
        home = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        // Runs the tasks posted during setup; the ads report their loads only through the main
        // looper, so the grid is incomplete until this runs.
        shadowOf(Looper.getMainLooper()).idle();
        grid = home.findViewById(R.id.recyclerview);
    }

    @Test
    public void gridShowsTheRecipesTwoToARowWithAFullWidthAdSlotInEveryFifthCell() {
        GridLayoutManager manager = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, manager.getSpanCount());
        assertEquals(10, grid.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            // For i = 4 and i = 9, (i + 1) % 5 == 0, so these are ad slots of type 2 that span
            // both columns; the other eight positions are recipes of type 1 that span one column.
            // That is 8 recipes plus 2 ad slots for the count of 10.
            int type = (i + 1) % 5 == 0 ? 2 : 1;
            assertEquals(type, grid.getAdapter().getItemViewType(i));
            assertEquals(type, manager.getSpanSizeLookup().getSpanSize(i));
        }
        TextView name = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_item_name);
        // Checks that the first cell shows the first recipe's name exactly as the data stores it.
        assertEquals("चॉकलेट केक", name.getText().toString());
    }

    @Test
    public void tappingARecipeOpensItsScreenWithTheListAndPosition() {
        // Position 5 falls between the two ad slots, so it is a recipe cell.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("position", -1));
        ArrayList<DataModel> data = (ArrayList<DataModel>) opened.getSerializableExtra("data");
        // The whole list travels as a Serializable extra along with the tapped index; the element
        // at index 5 is expected to carry id "5".
        assertEquals("5", data.get(5).getId());
    }

    @Test
    public void shareAppAsksForStorageThenOpensTheChooser() {
        // Answers a request already made while the screen was set up; refusing it must start
        // nothing.
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The second tap on share makes a new request, and granting it must lead straight to the
        // chooser.
        home.findViewById(R.id.share).performClick();
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the rate_us string, and the stream extra shows that an
        // attachment was added.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getString(R.string.rate_us)));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Once the permission is held, share opens the chooser directly without asking again.
        home.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Takes the recorded request intent and returns a result in the form Robolectric routes to
     * onRequestPermissionsResult; it must be called only when a request is pending.
     */
    private void answerPermissionRequest(int result) {
        Intent request = shadowOf(home).getNextStartedActivity();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting on the application shadow keeps later permission checks consistent with the
            // result; without it the app would still see the permission as denied.
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void fabAndMoreOpenTheStorePages() {
        // The fab and more buttons each open a store page with ACTION_VIEW, and each has its own
        // page.
        home.findViewById(R.id.fab).performClick();
        Intent fab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fab.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=9060277786484482103", fab.getDataString());
        home.findViewById(R.id.more).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=8246404053843601109",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheExitDialogWithANativeAd() {
        // Back does not finish the screen; it shows a dialog, and idling lets the native ad load
        // and add its one view to the container.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.native_banner_ad_container)).getChildCount());
        // No closes the dialog and leaves the screen running.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // A second back shows a new dialog; yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
    }
}
