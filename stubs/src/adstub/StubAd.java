/*
 * Stand-in, not the real SDK: the loading of the Google Mobile Ads and Facebook Audience Network
 * stand-ins of this folder. An ad loads at once; nothing is fetched.
 */
package adstub;

import android.os.Handler;
import android.os.Looper;

public abstract class StubAd {
    private boolean loaded;

    /** Reports the load later on the main looper, as an ad network answers. */
    protected void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                onLoaded();
            }
        });
    }

    protected abstract void onLoaded();

    protected boolean isReady() {
        return loaded;
    }

    /** An ad is shown once; the next show needs a new load. */
    protected void use() {
        loaded = false;
    }
}
