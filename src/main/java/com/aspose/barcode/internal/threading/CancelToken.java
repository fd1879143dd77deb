package com.aspose.barcode.internal.threading;

/// <summary>
/// Tells a running read to stop, on request or when its time is over.
/// </summary>
public class CancelToken {
    /**
     * volatile, so a cancel from another thread is seen by the reading thread.
     */
    private volatile boolean cancelled;
    private final long deadline;

    public CancelToken() {
        this(0);
    }

    /// <param name="timeout">Milliseconds until the token counts as cancelled; 0 for no limit.</param>
    public CancelToken(long timeout) {
        // The clock starts here, not at the read. A timeout of 0 or less gives Long.MAX_VALUE,
        // which is never passed.
        deadline = timeout > 0 ? System.currentTimeMillis() + timeout : Long.MAX_VALUE;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        // Once the deadline passes the token stays cancelled, and nothing resets cancelled.
        return cancelled || System.currentTimeMillis() > deadline;
    }

    /// <summary>
    /// Returns whether the token is cancelled; when it is and throwIfCancelled is set, throws instead.
    /// </summary>
    public boolean checkCancelled(boolean throwIfCancelled) {
        boolean result = isCancelled();
        if (result && throwIfCancelled) {
            throw new CanceledException();
        }
        return result;
    }

    /// <summary>
    /// Thrown by checkCancelled when the read was stopped.
    /// </summary>
    public static class CanceledException extends RuntimeException {
        public CanceledException() {
            super("The operation was canceled.");
        }
    }
}
