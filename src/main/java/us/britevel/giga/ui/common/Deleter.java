package us.britevel.giga.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elbedex.videodownloadfree21.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import us.britevel.giga.get.Mission;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.ui.adapter.MissionAdapter;

/**
 * Deletes missions a few seconds after the user asks, with an "undo" on a snackbar meanwhile.
 * Each item pairs a mission with whether its file goes too.
 */
public class Deleter {
    private static final int DELAY = 5000;
    public List<Pair<Mission, Boolean>> items = new ArrayList<>();
    public DownloadManager downloadManager;
    public DownloadManager.MissionIterator iterator;
    public final View root;
    public final Context context;
    public final MissionAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable commit = this::commit;

    public Deleter(View root, Context context, MissionAdapter adapter, DownloadManager downloadManager, DownloadManager.MissionIterator iterator) {
        this.root = root;
        this.context = context;
        this.adapter = adapter;
        this.downloadManager = downloadManager;
        this.iterator = iterator;
    }

    /** Hides the mission from the list, deleting it with its file once the delay has passed. */
    public void append(Mission mission) {
        items.add(new Pair<>(mission, true));
        adapter.refreshState();
        Snackbar.make(root, context.getString(R.string.txt_deleted, mission.storage == null ? "" : mission.storage.getName()), Snackbar.LENGTH_LONG)
                .setAction(R.string.txt_undo, v -> {
                    items.removeIf(item -> item.getFirst() == mission);
                    adapter.refreshState();
                })
                .show();
        resume();
    }

    /** Leaves the missions waiting to be deleted out of a snapshot. */
    public void hide(DownloadManager.MissionIterator snapshot) {
        if (items == null) return;
        for (Pair<Mission, Boolean> item : items) {
            snapshot.items.removeIf(row -> row.mission == item.getFirst());
        }
    }

    public void pause() {
        handler.removeCallbacks(commit);
    }

    public void resume() {
        pause();
        if (items != null && !items.isEmpty()) handler.postDelayed(commit, DELAY);
    }

    private void commit() {
        for (Pair<Mission, Boolean> item : items) {
            downloadManager.deleteMission(item.getFirst(), item.getSecond());
        }
        items.clear();
        adapter.refreshState();
    }
}
