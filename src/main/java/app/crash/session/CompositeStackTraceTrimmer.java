/*
 * Shortens stack traces longer than PROTOBUF_MAX_FRAMES. It tries each supplied trimmer in turn
 * until a result fits, and falls back to a StackTraceLimiter sized by maxFrames when none does.
 */
package app.crash.session;

public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

    public final StackTraceLimiter limiter;

    private static final int PROTOBUF_MAX_FRAMES = 1024;

    public final StackTraceTrimmer[] itemTrimmers;

    public CompositeStackTraceTrimmer(int maxFrames, StackTraceTrimmer... trimmerArr) {
        this.itemTrimmers = trimmerArr;
        this.limiter = new StackTraceLimiter(maxFrames);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Short traces skip every trimmer.
        if (stackTrace.length <= PROTOBUF_MAX_FRAMES) {
            return stackTrace;
        }

        StackTraceElement[] ret = stackTrace;

        // each trimmer is applied to the original trace
        for (StackTraceTrimmer trimmer : itemTrimmers) {

            // The first pass always runs, since ret starts as the oversized trace; a later
            // trimmer's result replaces an earlier one.
            if (ret.length <= PROTOBUF_MAX_FRAMES) {
                break;
            }

            ret = trimmer.trim(stackTrace);
        }

        // Example: with 1500 frames and no trimmer reaching 1024, the limiter cuts the last result
        // to maxFrames.
        if (ret.length > PROTOBUF_MAX_FRAMES) {
            ret = limiter.trim(ret);
        }

        return ret;
    }
}
