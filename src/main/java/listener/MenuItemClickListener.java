package listener;

import android.widget.RatingBar;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.bottomsheet.RateAppBottomSheet;

/**
 * RateAppBottomSheet's stars: the send button looks active once at least one star is chosen.
 */
public final class MenuItemClickListener implements RatingBar.OnRatingBarChangeListener {
    public final RateAppBottomSheet sheet;

    public MenuItemClickListener(RateAppBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        sheet.getBinding().tvRate.setBackgroundResource(rating >= 1.0f ? R.drawable.custom_ll_locker : R.drawable.bg_disable);
    }
}
