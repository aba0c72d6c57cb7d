// Stand-in for Play services' DataHolder (play-services-base can't be on the class path): the
// columns (b), their indices (c), the cursor windows (d), each window's row offset (g) and the row
// count (h), as DataHolderCreator fills them.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public class DataHolder {
    public final int versionCode;
    public final String[] b;
    public Bundle c;
    public final CursorWindow[] d;
    public final int statusCode;
    public final Bundle extras;
    public int[] g;
    public int h;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode, Bundle extras) {
        this.versionCode = versionCode;
        this.b = columns;
        this.d = windows;
        this.statusCode = statusCode;
        this.extras = extras;
    }
}
