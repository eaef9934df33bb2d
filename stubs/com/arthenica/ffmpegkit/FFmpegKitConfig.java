// Stand-in for FFmpegKit's FFmpegKitConfig (FFmpegKit is not served): runs the system's ffmpeg as a process,
// hands its log lines to the LogCallback and its -progress reports to the StatisticsCallback.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {
    static final String TAG = "ffmpeg-kit";

    private static final ExecutorService asyncExecutorService = Executors.newFixedThreadPool(10, runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Long, Process> running = new HashMap<>();
    private static final Set<Long> cancelled = new HashSet<>();

    public static LogRedirectionStrategy getLogRedirectionStrategy() {
        return LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;
    }

    /** Splits a command line on spaces; single or double quotes keep spaces and are dropped. */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escaped = i > 0 && command.charAt(i - 1) == '\\';
            if (c == ' ' && quote == 0) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current = new StringBuilder();
                }
            } else if ((c == '\'' || c == '"') && !escaped && (quote == 0 || quote == c)) {
                quote = quote == 0 ? c : 0;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    public static void asyncFFmpegExecute(FFmpegSession session) {
        asyncExecutorService.submit(new AsyncFFmpegExecuteTask(session));
    }

    /** Runs the session to its end on this thread and sets its return code. */
    public static void ffmpegExecute(FFmpegSession session) {
        long id = session.getSessionId();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(session.arguments));
        try {
            Process process = null;
            synchronized (running) {
                if (!cancelled.contains(id)) {
                    process = new ProcessBuilder(command).start();
                    running.put(id, process);
                }
            }
            int code = ReturnCode.CANCEL;
            if (process != null) {
                process.getOutputStream().close();
                InputStream errors = process.getErrorStream();
                Thread logReader = new Thread(() -> readLogs(session, errors), TAG);
                logReader.start();
                readProgress(session, process.getInputStream());
                code = process.waitFor();
                logReader.join();
            }
            synchronized (running) {
                session.returnCode = new ReturnCode(cancelled.contains(id) ? ReturnCode.CANCEL : code);
            }
        } catch (IOException | InterruptedException e) {
            android.util.Log.w(TAG, "ffmpeg could not be run for session " + id, e);
        } finally {
            synchronized (running) {
                running.remove(id);
                cancelled.remove(id);
            }
        }
    }

    static void cancel(long sessionId) {
        synchronized (running) {
            cancelled.add(sessionId);
            Process process = running.get(sessionId);
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static void readLogs(FFmpegSession session, InputStream in) {
        LogRedirectionStrategy strategy = session.logRedirectionStrategy;
        boolean print = strategy == LogRedirectionStrategy.ALWAYS_PRINT_LOGS
                || (strategy != LogRedirectionStrategy.NEVER_PRINT_LOGS && session.logCallback == null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (session.logCallback != null) {
                    session.logCallback.apply(new Log(session.getSessionId(), line));
                }
                if (print) {
                    android.util.Log.i(TAG, line);
                }
            }
        } catch (IOException ignored) {
            // the process has gone
        }
    }

    // ffmpeg's -progress output: key=value lines, each block closed by a "progress=" line.
    private static void readProgress(FFmpegSession session, InputStream in) {
        Map<String, String> report = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int equals = line.indexOf('=');
                if (equals < 0) {
                    continue;
                }
                String key = line.substring(0, equals).trim();
                report.put(key, line.substring(equals + 1).trim());
                if (key.equals("progress") && session.statisticsCallback != null) {
                    session.statisticsCallback.apply(new Statistics(session.getSessionId(),
                            (long) number(report.get("total_size")), number(report.get("out_time_us")) / 1000,
                            number(report.get("bitrate")), number(report.get("speed"))));
                }
            }
        } catch (IOException ignored) {
            // the process has gone (a cancel closes its streams)
        }
    }

    // "128.0kbits/s" gives 128.0, "1.5x" gives 1.5, "N/A" or a missing value gives 0.
    private static double number(String value) {
        try {
            return Double.parseDouble(value == null ? "" : value.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
