// Stand-in for Play services' connection callbacks type (play-services-base can't be on the class path).
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
