package v1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer values kept in SharedPreferences, so they survive a restart; an unset key reads 0.
 */
public class PrefsStore {
    SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("PREFS_STORE", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
