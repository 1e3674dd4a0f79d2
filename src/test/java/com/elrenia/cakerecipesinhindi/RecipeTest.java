/*
 * Tests the recipe screen, DescriptionActivity, opening it directly with the whole recipe list
 * from the database and position 2, the same extras home sends. It covers the text and the
 * enlarged picture, switching between material and method, storing a favourite, the font-size and
 * colour controls, and auto-scroll timed on the paused main looper. It also covers sharing, where
 * the permission result is delivered by calling onRequestPermissionsResult directly. JUnit creates
 * a new instance for every test, so the fields read the list afresh each time.
 */
package com.elrenia.cakerecipesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrenia.cakerecipesinhindi.database.SQLiteHelper;
import com.elrenia.cakerecipesinhindi.model.DataModel;
import com.elrenia.cakerecipesinhindi.widget.VerticalMarqueeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {
    /**
     * Runs once per test, because JUnit creates a new instance of the class for each test method.
     */
    private final ArrayList<DataModel> recipes = new SQLiteHelper(RuntimeEnvironment.getApplication()).dataOfCack();
    private final DataModel recipe = recipes.get(2);

    private DescriptionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtra("data", recipes).putExtra("position", 2);
        return Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
    }

    private static String text(DescriptionActivity screen, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipeAndEnlargesItsPicture() {
        DescriptionActivity screen = open();
        assertEquals(recipe.getName(), text(screen, R.id.txt_item_title));
        assertEquals(recipe.getContent(), text(screen, R.id.txt_content));
        // Tapping the picture shows a dialog holding the enlarged image.
        screen.findViewById(R.id.imageView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.transitional_image));
    }

    @Test
    public void materialAndMethodSwitchTheText() {
        DescriptionActivity screen = open();
        screen.findViewById(R.id.btn_method).performClick();
        assertEquals(recipe.getMethod(), text(screen, R.id.txt_content));
        screen.findViewById(R.id.btn_content).performClick();
        assertEquals(recipe.getContent(), text(screen, R.id.txt_content));
    }

    @Test
    public void favouriteToggleIsStoredAndShownAgain() {
        DescriptionActivity screen = open();
        // The first tap adds the recipe; the screen opened again below must read the filled heart
        // from storage, which proves the state was stored and not just held by the first screen.
        screen.findViewById(R.id.fab_favorite).performClick();
        assertEquals("add to favorite", ShadowToast.getTextOfLatestToast());
        FloatingActionButton heart = open().findViewById(R.id.fab_favorite);
        // getCreatedFromResId reports which drawable resource the heart was given.
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals("Remove to favorite", ShadowToast.getTextOfLatestToast());
        // A new helper reads the same database, so it confirms the second tap removed the row.
        assertEquals(0, new SQLiteHelper(screen).dataOfFavorite().size());
    }

    @Test
    public void fontSizeAndColourChangeTheText() {
        DescriptionActivity screen = open();
        VerticalMarqueeTextView content = screen.findViewById(R.id.txt_content);
        screen.findViewById(R.id.font).performClick();
        ((SeekBar) screen.findViewById(R.id.seek_size)).setProgress(30);
        // Progress 30 is expected to become a size of 30 sp, and getTextSize returns pixels; for
        // example, at scaledDensity 1.0 the expected size is 30 px.
        assertEquals(30f * screen.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01f);

        screen.findViewById(R.id.color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Child 1 of the picker's custom view holds the 12 colour swatches, so this depends on the
        // order of the layout.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1);
        assertEquals(12, swatches.getChildCount());
        swatches.getChildAt(4).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs tasks posted by the OK click without advancing the clock.
        idle(0);
        // The expected colour is read back from the chosen swatch itself, so the test does not
        // depend on the palette values.
        assertEquals(((ColorDrawable) swatches.getChildAt(4).getBackground()).getColor(), content.getCurrentTextColor());
    }

    @Test
    public void autoScrollRunsPausesResumesAndSpeedsUp() {
        DescriptionActivity screen = open();
        VerticalMarqueeTextView content = screen.findViewById(R.id.txt_content);
        // The method is repeated three times so there is enough text to keep scrolling for 400 ms.
        content.setText(recipe.getMethod() + "\n" + recipe.getMethod() + "\n" + recipe.getMethod());
        screen.findViewById(R.id.auto).performClick();
        idle(400);
        int scrolled = content.getScrollY();
        assertTrue(scrolled > 0);

        screen.findViewById(R.id.img_play).performClick();
        assertTrue(content.isPaused());
        idle(400);
        // While paused, simulated time must not move the text.
        assertEquals(scrolled, content.getScrollY());

        screen.findViewById(R.id.img_play).performClick();
        ((SeekBar) screen.findViewById(R.id.seek_scroll)).setProgress(80);
        idle(400);
        // After resuming at speed 80, the gain in the next 400 ms must exceed twice the first run;
        // for example, 100 px at first means more than 200 px now.
        assertTrue(content.getScrollY() - scrolled > scrolled * 2);
    }

    @Test
    public void sharesThroughTheChooserAndToWhatsAppOnceStorageIsGranted() {
        DescriptionActivity screen = open();
        screen.findViewById(R.id.share).performClick();
        // Without the permission, share first starts Robolectric's recorded permission request
        // instead of the chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant comes first so that the screen's own permission check agrees with the result
        // passed in.
        screen.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(recipe.getMethod()));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.fab_whatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(screen).getNextStartedActivity().getPackage());
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves, and the screen turns that into a toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.fab_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecipeWithoutAPictureSharesItsTextAlone() {
        ArrayList<DataModel> bare = new ArrayList<>();
        // A copy of the recipe whose image name the test expects to match no picture.
        bare.add(new DataModel(recipe.getId(), recipe.getName(), recipe.getContent(), recipe.getMethod(), "no_picture"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtra("data", bare).putExtra("position", 0);
        DescriptionActivity screen = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        // Granted before the tap, so share goes straight to the chooser.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.share).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(recipe.getMethod()));
        // Without a picture there is no stream, only text.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
