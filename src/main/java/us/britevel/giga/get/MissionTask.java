/*
 * Runs either a mission's post-processing step (kind 0) or the mission's main execution (any other
 * kind). Post-processing wraps the algorithm in progress notices and maps exceptions to error
 * reports, with errCode -1 meaning no error.
 */
package us.britevel.giga.get;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

import java.io.InterruptedIOException;
import java.nio.channels.ClosedByInterruptException;

public final class MissionTask implements Runnable {
    public final int kind;
    public final DownloadMission mission;

    public MissionTask(DownloadMission downloadMission, int i) {
        this.kind = i;
        this.mission = downloadMission;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                DownloadMission downloadMission = this.mission;
                // Clears any earlier error so that a stale code cannot make this run look failed.
                downloadMission.errCode = -1;
                downloadMission.errObject = null;
                Exception exc = null;
                Thread thread = Thread.currentThread();
                downloadMission.notifyPostProcessing(1);
                try {
                    downloadMission.psAlgorithm.run(downloadMission);
                } catch (Exception e) {
                    FirebaseEventUtils.getInstance().logException(e);
                    downloadMission.psAlgorithm.toString();
                    // An interrupt, seen either as an interrupt exception or as the thread's flag,
                    // reports 1008 and returns; the finally block still runs after that.
                    if (!(e instanceof InterruptedIOException) && !(e instanceof ClosedByInterruptException) && !thread.isInterrupted()) {
                        // An error code already set by the algorithm is kept; 1007 is filled in
                        // only when none was set.
                        if (downloadMission.errCode == -1) {
                            downloadMission.errCode = 1007;
                        }
                        exc = e;
                    } else {
                        downloadMission.notifyError(1008, null);
                        return;
                    }
                } finally {
                    // Sends 2 when no error code is set and 0 otherwise; this runs on every exit
                    // path.
                    downloadMission.notifyPostProcessing(downloadMission.errCode == -1 ? 2 : 0);
                }
                if (downloadMission.errCode != -1) {
                    // Reports 1007 whatever errCode holds, and passes the caught exception in
                    // preference to errObject.
                    downloadMission.notifyError(1007, exc == null ? downloadMission.errObject : exc);
                } else {
                    downloadMission.notifyFinished();
                }
                return;
            }
            default:
                this.mission.execute();
        }
    }
}
