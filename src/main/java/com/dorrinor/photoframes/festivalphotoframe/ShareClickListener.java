/*
 * Builds the share intent behind the share buttons. The image is the activity's current picture,
 * exposed through the app's FileProvider with read permission, along with the activity's share
 * text. onClick wraps it in a chooser, while the Facebook, Instagram and WhatsApp listeners reuse
 * shareIntent with a fixed package.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final Activity activity;

    ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    // the picture on screen: the viewer's current page, or the one just saved
    static String imagePath(Activity activity) {
        if (activity instanceof DoneActivity) {
            // The pager's current page indexes ViewFilesActivity.filePaths; for example, page 1 of
            // a three-picture album gives the second path.
            return ViewFilesActivity.filePaths.get(((DoneActivity) activity).pager.getCurrentItem());
        }
        return ShareActivity.imagePath;
    }

    static Intent shareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The authority is the package name plus .provider, and getUriForFile throws when the file
        // lies outside the provider's configured roots.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider", new File(imagePath(activity))));
        // Any activity other than DoneActivity is cast to ShareActivity, so calling this from
        // another screen throws ClassCastException.
        intent.putExtra(Intent.EXTRA_TEXT, activity instanceof DoneActivity
                ? ((DoneActivity) activity).shareText : ((ShareActivity) activity).shareText);
        // Lets the receiving app read the content URI without its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void onClick(View v) {
        try {
            // Failures are only logged here; unlike the single-app buttons, no toast appears.
            this.activity.startActivity(Intent.createChooser(shareIntent(this.activity), "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
