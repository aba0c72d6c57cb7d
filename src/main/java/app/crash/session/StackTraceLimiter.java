/*
 * Cuts a trace to stackTraceLimit frames by keeping frames from its start and its end and dropping
 * the middle.
 */
package app.crash.session;

public class StackTraceLimiter implements StackTraceTrimmer {

    public final int stackTraceLimit;

    public StackTraceLimiter(int limit) {
        stackTraceLimit = limit;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= stackTraceLimit) {
            return elements;
        }

        int numFrontFrames = stackTraceLimit / 2;
        // Odd limits give the extra frame to the start. For example, limit 5 gives numFrontFrames
        // 2 and numBackFrames 3.
        int numBackFrames = stackTraceLimit - numFrontFrames;

        StackTraceElement[] limited = new StackTraceElement[stackTraceLimit];

        System.arraycopy(elements, 0, limited, 0, numBackFrames);
        // With 8 elements and limit 5, indices 0 to 2 and then 6 to 7 are copied.
        System.arraycopy(elements, elements.length - numFrontFrames, limited, numBackFrames, numFrontFrames);

        return limited;
    }
}
