package com.norlavik;

// runs the emulator check off the main thread and hands the answer to the callback
public final class EmulatorCheckTask implements Runnable {
    public final EmulatorChecker checker;
    public final DefaultCallback callback;

    public EmulatorCheckTask(EmulatorChecker checker, DefaultCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(checker.isEmulator());
    }
}
