/*
 * Reaches home through getInstance, so home must have been created before this screen opens. The
 * price shown is home's regularPrice as it stands at that moment, and the click passes home, not
 * this activity, to the purchase flow.
 */
package com.elrenia.cakerecipesinhindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The remove-ads offer: shows the price that home read and buys the item through home's billing
 * helper, so that home's onActivityResult and purchase listener finish the purchase.
 */
public class SalesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        final SubItemListActivity home = SubItemListActivity.getInstance();
        ((TextView) findViewById(R.id.price)).setText(home.regularPrice);
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10001 is the number that handleActivityResult later compares
                // against.
                home.mHelper.launchPurchaseFlow(home, "com.elrenia.cakerecipesinhindi", 10001,
                        home.mPurchaseFinishedListener);
            }
        });
    }
}
