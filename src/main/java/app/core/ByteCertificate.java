/*
 * Base for certificates identified by a byte array. The constructor requires exactly 25 bytes and
 * stores their Arrays.hashCode, while subclasses supply the full bytes through getBytes.
 * getWrapper wraps those bytes for passing elsewhere. equals accepts any CertificateWrapper,
 * checks its hash first and then unwraps its wrapper to compare bytes.
 */
package app.core;

import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import app.account.connect.BaseCertificate;
import app.account.connect.CertificateWrapper;

import app.wrapper.ByteWrapper;
import app.wrapper.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class ByteCertificate extends BaseCertificate
{
    public int hash;

    @Override
    public final ObjectWrapper getWrapper()
    {
        return new ByteWrapper<>(getBytes());
    }

    @Override
    public final int getHash()
    {
        return hash;
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj != null && obj instanceof CertificateWrapper)
        {
            try
            {
                CertificateWrapper cert = (CertificateWrapper) obj;
                // The cheap hash comparison comes first, so the byte comparison runs only when the
                // hashes match.
                if (cert.getHash() != hash) {
                    return false;
                }
                ObjectWrapper wrapper = cert.getWrapper();
                if (wrapper == null) {
                    return false;
                }
                // The unwrapped object is cast to byte[], so the other side's wrapper must hold a
                // byte array or the cast throws ClassCastException.
                return Arrays.equals(getBytes(), (byte[]) ByteWrapper.unwrap(wrapper));
            }
            catch (RemoteException e)
            {
                // A RemoteException from the other certificate is only logged, and the method
                // falls through to return false.
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    public ByteCertificate(byte[] bytes)
    {
        // Any length other than 25 throws IllegalArgumentException.
        Preconditions.checkArgument(bytes.length == 25);
        // The hash is fixed here from the constructor argument and is not recomputed from getBytes
        // later.
        this.hash = Arrays.hashCode(bytes);
    }

    public static byte[] stringToBytes(String str)
    {
        try
        {
            // ISO-8859-1 maps each char to one byte, so a string of n chars yields n bytes.
            return str.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AssertionError(e);
        }
    }

    @Override
    public int hashCode()
    {
        return this.hash;
    }
    public abstract byte[] getBytes();
}
