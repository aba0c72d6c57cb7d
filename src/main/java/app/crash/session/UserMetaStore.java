/*
 * Locates a directory's user metadata file and parses its JSON into a UserInfo. Each of the id,
 * name and email fields is null when its key is missing or holds JSON null.
 */
package app.crash.session;

import java.io.File;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMetaStore {

    static {
        Charset.forName("UTF-8");
    }

    public final File directory;

    public UserMetaStore(File directory) {
        this.directory = directory;
    }

    public File getMetaFile(String prefix) {
        // For example, the prefix "abc" gives the file abcuser.meta in the directory.
        return new File(directory,
                prefix + "user" + ".meta");
    }

    public static UserInfo parseUserInfo(String json) throws JSONException {
        String userId = null;
        String userName = null;
        String userEmail = null;

        // Malformed text throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(json);

        // isNull is true for both a missing key and JSON null; without this check, optString would
        // turn JSON null into the text "null".
        if (!jsonObject.isNull("userId")) {
            userId = jsonObject.optString("userId", null);
        }

        if (!jsonObject.isNull("userName")) {
            userName = jsonObject.optString("userName", null);
        }

        if (!jsonObject.isNull("userEmail")) {
            userEmail = jsonObject.optString("userEmail", null);
        }

        return new UserInfo(userId, userName, userEmail);
    }
}
