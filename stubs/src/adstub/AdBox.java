/*
 * Stand-in, not the real SDK: the plain ad boxes and ad dialog that the Google Mobile Ads and
 * Facebook Audience Network stand-ins of this folder show. Nothing is fetched.
 */
package adstub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdBox {

    /** Marks a view as a plain ad box of the given height in dp. */
    public static TextView mark(TextView view, String label, int heightDp) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setMinHeight((int) (heightDp * view.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Shows a full-screen ad dialog; closing it runs onClose. */
    public static void showInterstitial(Context context, String label, final Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setContentView(mark(new TextView(context), label, 300));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onClose.run();
            }
        });
        dialog.show();
    }
}
