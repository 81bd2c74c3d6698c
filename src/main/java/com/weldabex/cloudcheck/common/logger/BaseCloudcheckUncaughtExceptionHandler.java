/*
 * Wraps the previously installed uncaught-exception handler. On a crash it logs the exception and
 * its stack trace, runs the addToLogQueue hook, then passes the same thread and throwable on to
 * the wrapped handler so its usual behavior still follows.
 */
package com.weldabex.cloudcheck.common.logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

class BaseCloudcheckUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler androidHandler;

    public BaseCloudcheckUncaughtExceptionHandler(Thread.UncaughtExceptionHandler androidHandler) {
        this.androidHandler = androidHandler;
    }

    public void uncaughtException(Thread t, Throwable e) {
        log(e);
        // Empty here; a subclass can override it to queue the log before the wrapped handler runs.
        addToLogQueue();
        executeAndroidExceptionHandler(t, e);
    }

    private void log(Throwable e) {
        BaseCloudcheckLogger.error("Uncaught Exception: " + e.toString());
        BaseCloudcheckLogger.debug("Stack trace: " + stackTraceToString(e));
    }

    private String stackTraceToString(Throwable e) {
        String exceptionDetails = "";
        PrintStream printStream = null;
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            printStream = new PrintStream(result);
            e.printStackTrace(printStream);
            exceptionDetails = result.toString();
            // Puts the whole trace on one log line, so "java.lang.IllegalStateException\n\tat
            // a.B.c" becomes "java.lang.IllegalStateException, \tat a.B.c".
            exceptionDetails = exceptionDetails.replace("\n", ", ");
        } catch (Throwable e2) {
            try {
                e2.printStackTrace();
            } finally {
                if (printStream != null) {
                    printStream.close();
                }
            }
            // If capturing fails, whatever text was already captured is returned, which is empty
            // unless the failure came after toString.
            return exceptionDetails;
        }
        printStream.close();

        return exceptionDetails;
    }

    private void executeAndroidExceptionHandler(Thread t, Throwable e) {
        // With no wrapped handler, handling ends here after logging.
        if (this.androidHandler != null) {
            this.androidHandler.uncaughtException(t, e);
        }
    }

    protected void addToLogQueue() {

    }
}
