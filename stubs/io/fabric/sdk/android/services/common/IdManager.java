// Stand-in for Fabric's IdManager: the device identifier types and the index each is written under.
package io.fabric.sdk.android.services.common;

public class IdManager {
    public enum DeviceIdentifierType {
        ANDROID_ID(1), ANDROID_SERIAL(2);

        public final int protobufIndex;

        DeviceIdentifierType(int protobufIndex) {
            this.protobufIndex = protobufIndex;
        }
    }
}
