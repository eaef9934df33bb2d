package us.britevel.giga.ui.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.DownloadMissionKt;
import us.britevel.giga.get.Mission;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.ui.common.Deleter;

/**
 * Lists the download manager's missions: pending ones with their progress (a tap pauses or resumes
 * them), then finished ones (a tap plays them). Each row's menu offers cut, to-MP3 and
 * add-to-playlist for the file, and delete. It hears the service's mission messages as a
 * Handler.Callback.
 */
public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.ViewHolder> implements Handler.Callback {
    public final Context context;
    public DownloadManager downloadManager;
    public DownloadManager.MissionIterator iterator;
    public final View emptyView;
    public final Deleter deleter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Redraws the rows every second while a mission runs. */
    public final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (downloadManager.hasRunningMissions()) notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };
    public int itemLayout = R.layout.mission_item_linear;
    public OnClickMore firstActionListener;
    public OnClickCutVideo secondActionListener;
    public OnClickVideoToMp3 thirdActionListener;
    public OnClickAddToPlaylist fourthActionListener;
    public OnDownloadClick onDownloadClick;
    public OnUpdateMediaLocal onUpdateMediaLocal;
    public RecoverHelper refreshListener;

    /** Tells the my-files lists that a downloaded file has come. */
    public interface OnUpdateMediaLocal {
        void refreshAudioList();

        void refreshVideoList();
    }

    /** Reloads the list. */
    public interface RecoverHelper {
        void onRefresh();
    }

    public MissionAdapter(Context context, DownloadManager downloadManager, View emptyView, View root) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.emptyView = emptyView;
        refreshIterator();
        deleter = new Deleter(root, context, this, downloadManager, iterator);
    }

    /** Takes a new snapshot of the missions, leaving out those waiting to be deleted. */
    public void refreshIterator() {
        downloadManager.iteratorRequested = true;
        iterator = downloadManager.new MissionIterator();
        if (deleter != null) deleter.hide(iterator);
        emptyView.setVisibility(iterator.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refreshState() {
        refreshIterator();
        notifyDataSetChanged();
    }

    public void forceUpdate() {
        notifyDataSetChanged();
    }

    public void resume() {
        deleter.resume();
        handler.removeCallbacks(updater);
        handler.post(updater);
    }

    /** Starts again a mission whose storage was given back (its file had gone). */
    public void recoverMission(DownloadMission mission) {
        mission.errCode = -1;
        DownloadMissionKt.start(mission);
        notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == DownloadMission.MESSAGE_FINISHED && onUpdateMediaLocal != null) {
            if (((Mission) msg.obj).kind == 'a') {
                onUpdateMediaLocal.refreshAudioList();
            } else {
                onUpdateMediaLocal.refreshVideoList();
            }
        }
        refreshState();
        return false;
    }

    @Override
    public int getItemCount() {
        return iterator.items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Mission mission = iterator.getItem(position).mission;
        holder.mission = mission;
        holder.name.setText(mission.storage == null ? "" : mission.storage.getName());
        if (mission instanceof DownloadMission) {
            DownloadMission pending = (DownloadMission) mission;
            long total = Math.max(pending.length, pending.nearLength);
            int permille = total <= 0 ? 0 : (int) Math.min(1000, pending.done * 1000 / total);
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setProgress(permille);
            String state = pending.errCode > 0 ? context.getString(R.string.txt_download_error, pending.errCode)
                    : pending.running ? "" : context.getString(R.string.txt_paused);
            holder.status.setText(permille / 10 + "% " + state);
        } else {
            holder.progress.setVisibility(View.GONE);
            holder.status.setText(Formatter.formatFileSize(context, mission.length));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
        public final TextView name;
        public final TextView status;
        public final ProgressBar progress;
        public Mission mission;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_name);
            status = view.findViewById(R.id.item_status);
            progress = view.findViewById(R.id.item_progress);
            view.setOnClickListener(this);
            view.findViewById(R.id.item_more).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_more) {
                showMenu(v);
            } else if (mission instanceof DownloadMission) {
                DownloadMission pending = (DownloadMission) mission;
                if (pending.running) {
                    DownloadMissionKt.pause(pending);
                } else {
                    pending.errCode = -1;
                    DownloadMissionKt.start(pending);
                }
                notifyDataSetChanged();
            } else if (onDownloadClick != null && mission.storage != null && mission.storage.file != null) {
                String path = mission.storage.file.getPath();
                String lower = path.toLowerCase();
                if (lower.endsWith(".mp4") || lower.endsWith(".webm")) {
                    onDownloadClick.onPathSelected(path);
                } else {
                    onDownloadClick.onMissionSelected(mission);
                }
            }
        }

        private void showMenu(View anchor) {
            PopupMenu popup = new PopupMenu(context, anchor);
            Menu menu = popup.getMenu();
            if (!(mission instanceof DownloadMission) && mission.storage != null && mission.storage.file != null) {
                if (mission.kind == 'v') {
                    menu.add(0, 1, 0, R.string.txt_cut);
                    menu.add(0, 2, 0, R.string.txt_to_mp3);
                }
                menu.add(0, 3, 0, R.string.txt_add_to_playlist);
            }
            menu.add(0, 4, 0, R.string.txt_delete);
            popup.setOnMenuItemClickListener(this);
            popup.setOnDismissListener(p -> {
                if (firstActionListener != null) firstActionListener.onBottomSheetVisibility(false);
            });
            if (firstActionListener != null) firstActionListener.onBottomSheetVisibility(true);
            popup.show();
        }

        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            int id = item.getItemId();
            if (id == 4) {
                deleter.append(mission);
                return true;
            }
            String path = mission.storage.file.getPath();
            if (id == 1) {
                secondActionListener.onFileClicked(path);
            } else if (id == 2) {
                thirdActionListener.onConvertToMp3(durationOf(path), path);
            } else {
                fourthActionListener.onFileClicked(path);
            }
            return true;
        }
    }

    /** The video's length in milliseconds, 0 when it can't be read. */
    static int durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
