/*
 * Binds a recipe list to cells, using a parallel int array to choose, for each position, between a
 * recipe cell and an ad slot. A recipe cell shows its name and a drawable looked up by name. A tap
 * records in flag whether home's varniads says an interstitial is due, then opens the description
 * screen with the whole list and the tapped position. Ad slots are emptied and filled again on
 * every bind, and stay empty when offline, after the remove-ads purchase, or while the banner
 * status is 1.
 */
package com.elrenia.cakerecipesinhindi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenia.cakerecipesinhindi.Constants;
import com.elrenia.cakerecipesinhindi.DescriptionActivity;
import com.elrenia.cakerecipesinhindi.R;
import com.elrenia.cakerecipesinhindi.SubItemListActivity;
import com.elrenia.cakerecipesinhindi.iap.iapvar;
import com.elrenia.cakerecipesinhindi.model.DataModel;

import java.util.ArrayList;

/**
 * Grid and list of recipes: view type 1 is a recipe cell, type 2 an ad slot that gets the banner
 * of Constants.bannerAdStatus.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 1 when the recipe screen opened last is to show an interstitial, else 0. */
    public static int flag;
    private final Activity activity;
    private final ArrayList<DataModel> arrayList;
    /**
     * Holds one view type per position; it must be at least as long as arrayList, because
     * getItemViewType indexes it by position.
     */
    private final int[] viewTypes;

    public RecyclerAdapter(Activity activity, ArrayList<DataModel> arrayList, int[] viewTypes) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.viewTypes = viewTypes;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes[position];
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 2) {
            // Only type 2 gets the ad layout; any other value becomes a recipe cell. The holder is
            // an anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ad, parent, false)) {
            };
        }
        return new RecipeHolder(inflater.inflate(R.layout.item_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof RecipeHolder)) {
            RelativeLayout adViewLayout = (RelativeLayout) holder.itemView;
            // A recycled ad slot may still hold an earlier banner; without this clear, each bind
            // would stack one more banner in the slot.
            adViewLayout.removeAllViews();
            if (Constants.isCheckInternetcon(activity) && !iapvar.ads_v1) {
                if (Constants.bannerAdStatus == 2) {
                    Constants.loadAdmobBannerAd(activity, adViewLayout);
                } else if (Constants.bannerAdStatus == 3) {
                    Constants.loadfacebookBannerAd(activity, adViewLayout);
                }
            }
            return;
        }
        RecipeHolder recipeHolder = (RecipeHolder) holder;
        DataModel item = arrayList.get(position);
        recipeHolder.name.setText(item.getName());
        // getIdentifier returns 0 when no drawable has that name.
        recipeHolder.image.setImageResource(activity.getResources()
                .getIdentifier(item.getImage(), "drawable", activity.getPackageName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubItemListActivity home = SubItemListActivity.getInstance();
                // varniads is called on every tap, so each tap advances its count, and flag is
                // overwritten each time; with no home instance, flag is 0.
                flag = home != null && home.varniads() ? 1 : 0;
                Intent intent = new Intent(activity, DescriptionActivity.class);
                // The whole list goes into the intent, ad entries included, which DataModel being
                // Serializable allows; the position therefore indexes that same list.
                intent.putExtra("data", arrayList);
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });
    }

    static class RecipeHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        RecipeHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_item);
            name = itemView.findViewById(R.id.txt_item_name);
        }
    }
}
