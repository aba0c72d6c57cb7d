package app.tools.build.outline;

import app.crash.session.ProtoOutput;

public final class OutlineSupport {

    /**
     * The running size plus one nested length-delimited field: the varint of its length, its tag
     * and its body.
     */
    public static int addLengthDelimitedSize(int length, int tagSize, int bodySize, int runningSize) {
        return ProtoOutput.computeRawVarint32Size(length) + tagSize + bodySize + runningSize;
    }
}
