package com.elbedex.videodownloadfree21;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the privacy policy page in a WebView.
 */
public class PrivacyPolicyActivity extends BaseActivity<ActivityPrivacyPolicyBinding> {

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);
        return new ActivityPrivacyPolicyBinding((LinearLayout) view, (WebView) view.findViewById(R.id.web_view));
    }

    @Override
    public void initViews() {
        binding.webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
