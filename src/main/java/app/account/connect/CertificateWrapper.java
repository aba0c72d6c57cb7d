package app.account.connect;

import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

/**
 * A certificate as another process may hand it: its hash and its wrapped bytes.
 */
public interface CertificateWrapper {
    ObjectWrapper getWrapper() throws RemoteException;

    int getHash() throws RemoteException;
}
