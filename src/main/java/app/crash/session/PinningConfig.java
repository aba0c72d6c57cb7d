/*
 * Supplies a key store stream, its password and an array of pins.
 */
package app.crash.session;

import java.io.InputStream;

public interface PinningConfig {
    InputStream getKeyStoreStream();
    String getKeyStorePassword();
    String[] getPins();
}
