// Stand-in for ShareSDK's Platform, written for this project from its callers; not the SDK's code.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * A share target. This stand-in reaches no outside service: share() logs what was shared and
 * reports it complete to the listener on the main thread.
 */
public class Platform {
    /** Share type of a link to a web page. */
    public static final int SHARE_WEBPAGE = 1;
    /** Action number the listener gets for a share. */
    private static final int ACTION_SHARE = 1;

    /** What is shared: title, text, links and image. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "title=" + title + " text=" + text + " titleUrl=" + titleUrl + " url=" + url
                    + " imageUrl=" + imageUrl + " shareType=" + shareType;
        }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + name + ": " + params);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this, ACTION_SHARE, new HashMap<>()));
    }
}
