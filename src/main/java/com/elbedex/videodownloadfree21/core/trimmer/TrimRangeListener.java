/*
 * Applies a duration picked in the sheet to one end of the trim range: mode 0 moves the end, and
 * any other mode moves the start. A value is accepted only if the start stays before the end
 * inside the video length; any other value is dropped with no feedback.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

public final class TrimRangeListener implements DurationBottomSheet.Listener {
    public final int mode;
    public final TrimmerActivity activity;
    public final int durationMs;

    public TrimRangeListener(TrimmerActivity activity, int durationMs, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.durationMs = durationMs;
    }

    @Override
    public final void onDurationSelected(int selectedDuration_ms) {
        switch (mode) {
            case 0:
                if (selectedDuration_ms > activity.leftMs && selectedDuration_ms <= durationMs) {
                    activity.rightMs = selectedDuration_ms;
                    activity.updateTimeLabels();
                    // Handles are placed by their fraction of the total; for example, 30,000 ms of
                    // 120,000 ms gives 0.25.
                    activity.binding.timelineView.setRightProgress((float) selectedDuration_ms / durationMs);
                    break;
                }

                break;
            default:
                if (selectedDuration_ms >= 0 && selectedDuration_ms < activity.rightMs) {
                    activity.leftMs = selectedDuration_ms;
                    activity.updateTimeLabels();
                    activity.binding.timelineView.setLeftProgress((float) selectedDuration_ms / durationMs);
                }
        }

    }
}
