// Stand-in for androidx.annotation.RecentlyNonNull, which only the SDK's android.jar stubs hold.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
