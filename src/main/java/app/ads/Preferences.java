package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: the signed-in user, the balance, the reward settings and the
 * pending offer. Every value is a String; a missing key reads as "".
 */
public class Preferences {

    public final SharedPreferences store;

    public Preferences(Context context) {
        store = context.getSharedPreferences("seltator", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return store.getString(key, "");
    }

    public void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        store.edit().remove(key).apply();
    }

    public void clear() {
        store.edit().clear().apply();
    }
}
