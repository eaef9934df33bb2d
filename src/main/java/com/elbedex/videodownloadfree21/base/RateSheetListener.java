/*
 * Listener handed to RateAppBottomSheet by BaseActivity: a five-star rating starts the review
 * request through Utils, and a low rating opens the feedback dialog unless the activity is
 * finishing.
 */
package com.elbedex.videodownloadfree21.base;

import com.elbedex.videodownloadfree21.core.alertdialog.FeedbackAlertDialog;
import com.elbedex.videodownloadfree21.core.bottomsheet.RateAppBottomSheet;
import com.elbedex.videodownloadfree21.utils.Utils;

class RateSheetListener implements RateAppBottomSheet.Listener {
    public final BaseActivity activity;

    public RateSheetListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFiveStars() {
        Utils.requestAppReview(activity);
    }

    @Override
    public final void onLowRating() {
        if (!activity.isFinishing()) {
            new FeedbackAlertDialog(activity).show();
        }
    }
}
