/*
 * Computes certificate bytes lazily through computeBytes and keeps them behind a WeakReference.
 * The garbage collector may reclaim them, and getBytes then recomputes them on the next call.
 */
package app.core;

import java.lang.ref.WeakReference;

/**
 * A certificate whose bytes are computed on demand and cached weakly.
 */
public abstract class CachedCertificate extends ByteCertificate
{
    public WeakReference<byte[]> cachedBytes;
    public static final WeakReference<byte[]> EMPTY = new WeakReference(null);

    public CachedCertificate(byte[] bytes)
    {
        super(bytes);
        // This shared reference's get returns null, so the first getBytes call computes the bytes.
        this.cachedBytes = EMPTY;
    }

    @Override
    public final byte[] getBytes()
    {
        // Locking on this stops two threads from computing and replacing the reference at the same
        // time.
        synchronized (this)
        {
            byte[] bytes = this.cachedBytes.get();
            if (bytes == null)
            {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference(bytes);
            }
            return bytes;
        }
    }

    public abstract byte[] computeBytes();
}
