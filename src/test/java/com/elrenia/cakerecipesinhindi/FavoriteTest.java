/*
 * Tests the favourites screen, always reaching it the way a user does: tapping the favourite
 * button on home and then building the activity from the intent that home recorded. One test
 * checks the empty-list message. The other seeds two favourites through SQLiteHelper, checks the
 * order of the list and the position sent on a click, then removes one favourite and runs the
 * activity through a full lifecycle round trip so the list reloads.
 */
package com.elrenia.cakerecipesinhindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrenia.cakerecipesinhindi.database.SQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    private ActivityController<FavoriteActivity> openFromHome() {
        SubItemListActivity home = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        home.findViewById(R.id.favourite).performClick();
        // Robolectric only records the intent home started and does not launch it, so the
        // favourites activity is built from that recorded intent.
        return Robolectric.buildActivity(FavoriteActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    @Test
    public void withNoFavouritesTheMessageShows() {
        FavoriteActivity screen = openFromHome().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView).getVisibility());
    }

    @Test
    public void listsTheFavouritesAndReloadsOnResume() {
        SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
        // Recipe ids are passed as strings; 1 marks a recipe as a favourite and 0 clears it.
        helper.updateFavorite("3", 1);
        helper.updateFavorite("6", 1);
        ActivityController<FavoriteActivity> controller = openFromHome();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_item_name);
        // Position 1 is the later of the two favourites, and its name is expected to match entry 5
        // of the full table from dataOfCack.
        assertEquals(helper.dataOfCack().get(5).getName(), second.getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The position sent is the row within the favourites list (1), not the recipe's index in
        // the full table.
        assertEquals(1, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("position", -1));

        helper.updateFavorite("3", 0);
        // The same RecyclerView instance is kept across the round trip, so a count of 1 means its
        // adapter was refreshed in place after the database change.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
