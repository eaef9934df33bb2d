/*
 * Shows a searchable list of videos: the search box offers history and fetched suggestions, and a
 * chosen keyword runs through performSearch. The search callbacks beside this class call the
 * static onSearchSucceeded or onSearchFailed, which fill videoList and switch between the spinner,
 * the list and the no-result text. Scrolling to the end pages through searchMore using the
 * nextPage cursor, with loadingMore keeping the scroll listener to one page request at a time.
 * History is kept most-recent-first: it is read from a private file at setup and written back on
 * each search and on back. After a fresh result set a native ad from TopOn or AdMob may be placed
 * at list position 2, and an EventBus event can add or remove it.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevik.logeventlib.LogEventLibs;
import com.aldevik.logeventlib.model.Event;
import com.obnerex.player.CancelDialogClickListener;
import com.elbedex.videodownloadfree21.AppApplication;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity;
import com.elbedex.videodownloadfree21.core.requestupdate.RequestUpdateFragment;
import com.elbedex.videodownloadfree21.core.search.adapter.SearchAdapter;
import com.elbedex.videodownloadfree21.core.search.suggestion.adapter.SuggesionAdapter;
import com.elbedex.videodownloadfree21.core.search.suggestion.entity.SuggestionEntity;
import com.elbedex.videodownloadfree21.databinding.ActivitySearchResultBinding;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsNativeEvent;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.gson.Gson;
import com.pridedex.source1.common.core.ApiHelper;
import com.pridedex.source1.common.core.SearchCallback;
import com.pridedex.source1.common.model.Video;
import com.thinkup.core.api.AdError;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNative;
import com.thinkup.nativead.api.TUNativeNetworkListener;
import com.topon.nativetemplate.AdsSizeUtils;
import com.norlavik.config.serverconf.Config_V1;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultActivity extends BaseAddDownloadActivity<ActivitySearchResultBinding> {
    /**
     * Set when scrolling triggers a page request, and cleared when searchMore replies or a new
     * result set arrives; while it is true the scroll listener starts nothing.
     */
    public boolean loadingMore = false;
    public SearchAdapter searchAdapter;
    public SuggesionAdapter suggestionAdapter;
    public static final int defaultIndex = 0;
    /**
     * Suggestion rows shown under the search box; the saved history entries are added to it once,
     * in initViews.
     */
    public final ArrayList<SuggestionEntity> suggestions = new ArrayList<>();
    /**
     * Past keywords, most recent first; performSearch keeps each keyword in it only once.
     */
    public List<String> searchHistory;
    /**
     * Paging cursor returned by the search library; null means no further page can be requested.
     */
    public Object nextPage;
    public ArrayList<Video> videoList;
    /**
     * Keyword of the current search, set before performSearch runs and read by the callbacks when
     * they log.
     */
    public String keyword = "";
    /**
     * When true, each text change fetches suggestions. performSearch sets it false so that its own
     * setText skips one fetch, and the watcher then sets it back.
     */
    public boolean suppressSearch = true;
    public NativeAd nativeAd;
    public AdmobNativeEntity admobNativeEntity;
    public ConfigEntity config;

    @Override
    public ViewBinding createBinding() {
        return ActivitySearchResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Fetched first because onSearchSucceeded reads it to allow and choose the native ad.
        config = ConfigUtils.fetchConfig(this);

        if (AppApplication.instance != null) {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            getWindowManager().getDefaultDisplay().getSize(new Point());
        }

        LogEventLibs.trackActivityOpened("SearchResultActivity");
        LogEventLibs.enqueue(new Event("oso", new JSONObject()));
        Object object = null;
        // The history file holds one serialized object; if the file is missing or unreadable,
        // object stays null and an empty list is used below.
        try {
            File file = new File(getFilesDir() + File.separator + "KEY_SEARCH_HISTORY");
            if (file.exists()) {
                FileInputStream fis = openFileInput("KEY_SEARCH_HISTORY");
                ObjectInputStream ois = new ObjectInputStream(fis);
                object = ois.readObject();
                ois.close();
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        searchHistory = (List<String>) object;
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        ArrayList<SuggestionEntity> items = new ArrayList<>();
        for (int i = 0; i < searchHistory.size(); i++) {
            items.add(new SuggestionEntity(searchHistory.get(i), SuggestionEntity.TYPE.TYPE_HISTORY));
        }
        suggestions.addAll(items);

        binding.imgClearSearch.setVisibility(View.GONE);
        binding.prAllSearch.setVisibility(View.GONE);
        binding.tvResultFound.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        binding.rcAllSearch.setLayoutManager(layoutManager);

        videoList = new ArrayList<>();
        searchAdapter = new SearchAdapter(this, videoList, new SearchResultListener(this, 3), this.preferences.isNightMode());
        binding.rcAllSearch.setAdapter(searchAdapter);

        ItemClickSupport.from(binding.rcAllSearch)
                .setOnItemClickListener(new SearchResultListener(this, 4));
        ItemClickSupport.from(binding.rcAllSearch)
                .setOnItemLongClickListener(new androidx.media3.extractor.ts.a_2(13));

        binding.rcAllSearch.setOnTouchListener(new SearchTouchListener(this));

        binding.rcAllSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // Paging stops once 90 videos are loaded. The end counts as reached when
                    // visible rows plus the first visible position cover the total: 10 rows shown
                    // from position 20 of 30 items gives 10 + 20 >= 30, which triggers a request.
                    if (!loadingMore && videoList.size() < 90) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            loadingMore = true;
                            // loadingMore stays true even when there is no next page, so no
                            // further request starts until searchMore or a new search resets it.
                            if (nextPage != null) {
                                binding.prLoadMore.setVisibility(View.VISIBLE);
                                searchMore(SearchResultActivity.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }
        });
        suggestionAdapter = new SuggesionAdapter(suggestions, new SuggesionAdapter.Callback() {
            @Override
            public void onSuggestionSelected(String suggestion) {
                Utils.hideKeyboard(binding.edtSearch);
                keyword = suggestion;
                performSearch();
            }

            @Override
            public void onSuggestionFilled(String suggestion) {
                // Setting the text runs the watcher, which fetches suggestions for it unless
                // performSearch has just cleared suppressSearch.
                binding.edtSearch.setText(suggestion);
                binding.edtSearch.setSelection(suggestion.length());
            }

            @Override
            public void onHistoryRemoved(String suggestion) {
                new AlertDialog.Builder(SearchResultActivity.this)
                        .setTitle(suggestion)
                        .setMessage(getString(R.string.txt_clear_recent))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.txt_remove).toUpperCase(), new RemoveSuggestionListener(SearchResultActivity.this, suggestion))
                        .setNegativeButton(getString(R.string.cancel).toUpperCase(), new CancelDialogClickListener(5))
                        .create().show();
            }
        });
        binding.rcSuggestion.setAdapter(suggestionAdapter);

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                binding.imgClearSearch.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
                // A false flag means the text came from performSearch, so this fetch is skipped
                // once and the flag is restored for the next user edit.
                if (suppressSearch) {
                    MultiThreadJava.executeInBackground(new SuggestionFetchCallback(SearchResultActivity.this, query));
                } else {
                    suppressSearch = true;
                }
            }
        });
        binding.edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        binding.edtSearch.setOnClickListener(new SearchClickListener(this, 0));
        binding.imgBack.setOnClickListener(new SearchClickListener(this, 1));
        binding.imgClearSearch.setOnClickListener(new SearchClickListener(this, 2));
        new Handler().postDelayed(new SearchResultTask(this, 1), 500);
    }

    public void performSearch() {
        binding.prAllSearch.setVisibility(View.VISIBLE);
        binding.rcAllSearch.setVisibility(View.GONE);
        binding.rcSuggestion.setVisibility(View.GONE);
        binding.tvResultFound.setVisibility(View.GONE);
        // Must be cleared before the setText on the next line, or the watcher would fetch
        // suggestions for the keyword being searched.
        suppressSearch = false;
        binding.edtSearch.setText(keyword);
        binding.edtSearch.setSelection(keyword.length());
        binding.edtSearch.clearFocus();
        try {
            // Moves the keyword to the front of the history: with [cats, dogs, birds], searching
            // dogs gives [dogs, cats, birds], while a new keyword is simply put first.
            String value = keyword;
            int index = searchHistory.indexOf(value);
            if (index != -1) {
                searchHistory.remove(index);
            }
            searchHistory.add(0, value);
            FileUtils.saveSearchHistory(this, searchHistory);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        NetworkUtils.checkNetworkAsync(this, new SearchResultListener(this, 0));
    }

    public void removeNativeAd() {
        // The TopOn ad is inserted at position 2, so any non-Video item there is treated as the ad
        // and removed; lists shorter than 3 are left as they are.
        if (searchAdapter.items.size() >= 3
                && !(searchAdapter.items.get(2) instanceof Video)) {
            searchAdapter.items.remove(2);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the failure as a link or keyword no-result event, then shows the no-result text in
     * place of the spinner and the list. Logging errors are caught so that the views are still
     * switched.
     */
    public static void onSearchFailed(SearchResultActivity activity, String value, boolean isLinkDownload, Exception exception) {
        exception.printStackTrace();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", value);
            bundle.putString("keyword", activity.keyword);
            bundle.putString("exception", exception.toString());
            if (isLinkDownload) {
                FirebaseEventUtils.getInstance().logItemEvent(activity, "SEARCH_DIRECT_YT_LINK_NO_RESULT", bundle);
            } else {
                FirebaseEventUtils.getInstance().logItemEvent(activity, "SEARCH_NO_RESULT", bundle);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        activity.binding.tvResultFound.setVisibility(View.VISIBLE);
        activity.binding.prAllSearch.setVisibility(View.GONE);
        activity.binding.rcAllSearch.setVisibility(View.GONE);
        NetworkUtils.checkNetworkAsync(activity, new SearchResultListener(activity, 2));
    }

    /**
     * Requests the page after nextPage for the current keyword. The scroll listener has already
     * set loadingMore, and both reply paths clear it.
     */
    public static void searchMore(SearchResultActivity activity) {
        String from = Config_V1.getSearchClient(activity);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("keyword", activity.keyword);
        FirebaseEventUtils.getInstance().logItemEvent(activity, "USER_SEARCH_MORE_ONLINE", bundle);
        ApiHelper.searchMore(activity, activity.keyword, activity.nextPage, new SearchCallback() {
            @Override
            public boolean isTYBlackList(Context context, String name, String id, String type, String countryCode, String icon) {
                return Config_V1.isListedUrl(context, name, id, type, countryCode, icon);
            }

            @Override
            public void onRecordException(Exception e) {
                androidx.media3.extractor.text.ttml.a_2.D(e);
            }

            @Override
            public void onSuccess(List<Video> videos, Object nextPage) {
                // Cleared first so that further scrolling may request the next page.
                activity.loadingMore = false;
                activity.nextPage = nextPage;
                // Filtered videos are appended to whatever videoList holds when the reply arrives;
                // a null cursor here ends paging.
                activity.videoList.addAll(filter(videos));
                activity.searchAdapter.notifyDataSetChanged();
                activity.binding.prLoadMore.setVisibility(View.GONE);
            }


            @Override
            public void onError(Exception e) {
                // nextPage is left unchanged, so scrolling to the end again retries the same page.
                activity.loadingMore = false;
                activity.binding.prLoadMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the current results with a fresh search, logs the elapsed time in milliseconds and,
     * if ads may be shown, requests one native ad. nextPage is stored last, after the ad request
     * has been set up, and paging is then allowed again.
     */
    public static void onSearchSucceeded(SearchResultActivity activity, String from, long startTime, List<Video> videos, Object nextPage) {
        // Elapsed time in milliseconds: a search started at 1000 that replies at 1350 logs 350.
        long cost = System.currentTimeMillis() - startTime;
        FirebaseEventUtils.getInstance().logResultEvent(from, activity.keyword, cost, videos, activity);
        // The list is replaced, not appended to, so the previous search's results disappear.
        activity.videoList.clear();
        activity.videoList.addAll(filter(videos));
        activity.searchAdapter.notifyDataSetChanged();
        activity.binding.rcAllSearch.setVisibility(View.VISIBLE);
        activity.binding.prAllSearch.setVisibility(View.GONE);
        // An ad is requested only when the preference allows it and the fetched config exists with
        // native search ads on; useTopOn then picks TopOn over AdMob.
        if (activity.encryptedPrefs.isEnabled()) {
            if (null != activity.config && activity.config.useTopOn && activity.config.nativeSearchEnabled) {
                TUNative topOnNative = new TUNative(activity, "YOUR_TOPON_PLACEMENT_ID", null);
                topOnNative.setAdListener(new TUNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        activity.nativeAd = topOnNative.getNativeAd();
                        // Inserts only when there are at least 3 items and position 2 is not
                        // already a native ad, so a repeated load does not stack ads;
                        // removeNativeAd undoes this at the same index.
                        if (activity.searchAdapter.getItemCount() >= 3) {
                            if (!(activity.searchAdapter.items.get(2) instanceof NativeAd)) {
                                activity.searchAdapter.items.add(2, activity.nativeAd);
                                activity.searchAdapter.notifyDataSetChanged();
                                if (null != activity.nativeAd) {
                                    FirebaseEventUtils.getInstance().logNativeAd(
                                            activity,
                                            "topon",
                                            String.valueOf(activity.nativeAd.getAdInfo().getNetworkFirmId()),
                                            "native_search",
                                            activity.nativeAd.getAdMaterial().getTitle(),
                                            activity.nativeAd.getAdMaterial().getDescriptionText(),
                                            activity.nativeAd.getAdMaterial().getIconImageUrl(),
                                            activity.nativeAd.getAdMaterial().getMainImageUrl(),
                                            activity.nativeAd.getAdMaterial().getCallToActionText()
                                    );
                                }
                            }
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        // the result list simply stays without an ad
                    }
                });
                topOnNative.setLocalExtra(AdsSizeUtils.createLocalExtra(activity));
                topOnNative.makeAdRequest();
            } else if (null != activity.config && !activity.config.useTopOn && activity.config.nativeSearchEnabled) {
                AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        .forNativeAd(new SearchResultListener(activity, 1))
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                FirebaseEventUtils.getInstance().logUserClickAd(
                                        activity,
                                        "admob",
                                        "admob",
                                        "native",
                                        "native_search");
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                FirebaseEventUtils.getInstance().logShowAd(
                                        activity,
                                        "admob",
                                        "admob",
                                        "native",
                                        "native_search");
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .build())
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
        // A null cursor, as a link result passes, keeps the scroll listener from requesting more.
        activity.nextPage = nextPage;
        // A new result set may be paged again.
        activity.loadingMore = false;
    }

    private static List<Video> filter(List<Video> data) {
        // Keeps videos with a duration of zero or more: durations [120, -1, 0] keep the first and
        // the last. data must not be null, or the loop throws.
        List<Video> result = new ArrayList<>();
        for (Video video : data) {
            if (video.duration >= 0) {
                result.add(video);
            }
        }
        return result;
    }

    /** The back and clear buttons' handler, as the ButterKnife binding wires them. */
    public void clickSearchResult(View view) {
        // Any view other than imgBack is handled as the clear button, mode 2.
        new SearchClickListener(this, view.getId() == R.id.imgBack ? 1 : 2).onClick(view);
    }

    public void showRequestUpdate() {
        // Shows the update prompt in its own container and adds it to the back stack. onKeyDown
        // checks that container's visibility to decide whether back closes the prompt or the
        // activity.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_request_update, new RequestUpdateFragment(), null);
        ft.addToBackStack("RequestUpdateFragment");
        ft.commit();
        binding.fragmentRequestUpdate.setVisibility(View.VISIBLE);
    }

    public void openVideoPlayer(String url, String id, String title, int duration, String thumb, ArrayList<Video> list) {
        Intent intent = new Intent(SearchResultActivity.this, VideoPlayerPiP.class);
        intent.putExtra("KEY_VIDEO_URL", url);
        intent.putExtra("KEY_VIDEO_ID", id);
        intent.putExtra("KEY_VIDEO_NAME", title);
        // The duration is sent as a string and the result list as one Gson JSON string.
        intent.putExtra("KEY_VIDEO_DURATION", String.valueOf(duration));
        intent.putExtra("KEY_VIDEO_THUMB", thumb);
        intent.putExtra("KEY_LIST_SEARCH", new Gson().toJson(list));
        startActivity(intent);
    }

    /**
     * Sticky, so the last posted event is delivered again each time onStart registers; it runs on
     * the main thread, where the adapter may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowAdsNativeEvent event) {
        if (event.visible) {
            // A visible event runs the task after 500 ms, while a hidden one removes the ad at
            // once.
            new Handler(Looper.getMainLooper()).postDelayed(new SearchResultTask(SearchResultActivity.this, 0), 500);
        } else {
            removeNativeAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the update prompt if it is showing; otherwise history is saved and the
        // activity finishes. Both cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.fragmentRequestUpdate.getVisibility() == View.VISIBLE) {
                binding.fragmentRequestUpdate.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                FileUtils.saveSearchHistory(this, searchHistory);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // store the result of the app-ops check in the preferences
        AppOpsManager appOps = (AppOpsManager) getSystemService("appops");
        // Below API level 29 the compared value is 0, so granted is true whenever the
        // AppOpsManager exists.
        boolean granted = appOps != null && (Build.VERSION.SDK_INT >= 29
                ? com.bumptech.glide.load.model.stream.a_2.b(appOps, android.os.Process.myUid(),
                getPackageName()) : 0) == 0;
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putBoolean("KEY_002", granted);
        editor.apply();
        // Rows are redrawn on every resume; the null check covers a resume before initViews has
        // created the adapter.
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop form a pair. Events posted while the
        // activity is stopped do not reach this instance, except the sticky one, which is re-sent
        // on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.hideKeyboard(binding.edtSearch);
    }
}
