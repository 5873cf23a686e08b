/*
 * Runs one command through a sh or su shell process and collects its exit code and output under a
 * timeout. Command.execute starts the shell through startProcess, which writes "exec" plus the
 * arguments to the shell's stdin and closes it. execute then waits in a ProcessWaiter thread for
 * up to timeoutMillis. The outer field lastError is shared by the waiter thread and Command and is
 * cleared at the start of each run, so it reflects only the latest attempt.
 */
package app.util;

import app.oauth.IoUtils;
import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellCommand {
    public Command shCommand = new Command("sh");
    public Command suCommand = new Command("su");
    public String lastError = null;

    /**
     * Blocks on waitFor in its own thread so the caller can bound the wait with join. exitCode
     * stays null until the process ends, and -2 marks a failed wait, with the exception recorded
     * only if no earlier error was kept.
     */
    public class ProcessWaiter extends Thread {
        public final Process process;
        public Integer exitCode = null;

        public ProcessWaiter(final Process process) {
            this.process = process;
        }

        public Integer getExitCode() {
            return exitCode;
        }

        @Override
        public void run() {
            try {
                exitCode = process.waitFor();
            } catch (Exception e) {
                exitCode = -2;
                if (lastError == null)
                    lastError = e.toString();
            }
        }
    }

    public class Result2 {
        public final Integer exitCode;
        public final String output;
        public final String error;

        public Result2(Integer code) {
            exitCode = code;
            output   = null;
            error    = null;
        }

        public Result2(Integer code, String out, String err) {
            exitCode = code;
            output   = out;
            error    = err;
        }

        /**
         * Only an exit code of exactly 0 counts; null and the -1 and -2 codes used for timeouts
         * and failures do not.
         */
        public boolean isSuccess() {
            return exitCode != null && exitCode == 0;
        }
    }

    public class Command {
        public String shellPath;
        /**
         * How long execute waits for the process, in milliseconds.
         */
        public long timeoutMillis = 2000;
        /**
         * Incremented after each wait that is not retried, so the fallback check in execute is
         * only considered while this is still 0.
         */
        public int attempts = 0;
        public boolean useSystemPath = false;

        public Command (String path) {
            shellPath = path;
        }
        public Command (String path, long timeout) {
            shellPath = path;
            timeoutMillis = timeout;
        }

        /**
         * Reads only what ready() reports as already buffered, joining lines with newlines and
         * never blocking for more; a read error is logged and the text gathered so far is
         * returned.
         */
        public final String readStream (InputStream input) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            StringBuilder out = new StringBuilder();
            try {
                if (reader.ready())
                    out.append(reader.readLine());
                while (reader.ready()) {
                    out.append("\n").append(reader.readLine());
                }
            } catch (Exception e2) {
                Logger.debugNoTag("Exception2 while streaming result " + e2.toString());
            } finally {
                try {
                    reader.close();
                } catch (IOException closeEx) {
                    Logger.debugNoTag("Can't close stream.");
                }
            }
            return out.toString();
        }

        public Process startProcess (String args, Context context) {
            Process process;
            DataOutputStream stdin = null;
            try {
                lastError = null;
                if (useSystemPath) {
                    // With useSystemPath the shell gets only this PATH in its environment and / as
                    // its working directory.
                    String[] envp = {"PATH=/sbin:/vendor/bin:/system/sbin:/system/bin:/system/xbin"};
                    File path = new File("/");
                    process = Runtime.getRuntime().exec(shellPath, envp, path);
                } else {
                    process = Runtime.getRuntime().exec(shellPath);
                }
                stdin = new DataOutputStream(process.getOutputStream());
                // exec makes the shell replace itself with the command, so the exit code read
                // later is the command's own; closing stdin in the finally block ends the shell's
                // input after this single line.
                stdin.writeBytes("exec " + args + "\n");
                stdin.flush();
            } catch (Exception e) {
                lastError = e.toString();
                // A failure to start or write leaves a null process and the exception text in
                // lastError.
                return null;
            } finally {
                IoUtils.closeQuietly(stdin);
            }
            return process;
        }

        public Result2 execute (String args, Context context) {
            lastError = null;
            Process process = startProcess(args, context);
            Result2 result;
            try {
                // With a null process the waiter's waitFor throws, giving code -2 with lastError
                // already set by startProcess, which is what the check below inspects.
                ProcessWaiter waiter = new ProcessWaiter(process);
                waiter.start();
                try {
                    waiter.join(timeoutMillis);
                    Integer code = waiter.getExitCode();
                    if (
                                code != null && code == -2 && attempts == 0 && lastError != null &&
                                   (lastError.contains("Working Directory: null")
                                 || lastError.contains("Environment: null"))
                    ) {
                        // Retry once with an explicit PATH and working directory.
                        useSystemPath = true;
                        return execute(args, context);
                    }
                    attempts++;
                    // A finished command (code 0 or above) has its stdout and stderr drained only
                    // after it exits.
                    if (code != null && code >= 0) {
                        String out = readStream(process.getInputStream());
                        String err = readStream(process.getErrorStream());
                        return new Result2(code, out, err);
                    }
                    // A null code here means the join timed out with the process still running, so
                    // the process is killed; both that case and an unretried -2 return exit code
                    // -1 with lastError as the error text.
                    if (code == null && process != null)
                        process.destroy();
                    result =  new Result2(-1, null, lastError);
                } catch (InterruptedException e1) {
                    Logger.debugNoTag("runWaitFor1 " + e1.toString());
                    result = new Result2(-2);
                    waiter.interrupt();
                }
            } catch (Exception e2) {
                Logger.debugNoTag("runWaitFor2 " + e2.toString());
                result = new Result2(-2);
            }
            return result;
        }
    }
}
