// Stand-in for the Flurry SDK's remote config (the SDK only talks to its own remote-config server, which can't be had; see README).
// The remote config is the JSON object in the file named by the system property "flurry.config.file"; without it a fetch fails.
// Answers come on the main thread, after the call, like a network fetch.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FlurryConfig {
    private static FlurryConfig instance;
    private static Context app;

    private final List<FlurryConfigListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject fetched;
    private JSONObject current = new JSONObject();

    public static synchronized FlurryConfig getInstance() {
        if (instance == null) {
            instance = new FlurryConfig();
        }
        return instance;
    }

    // The SDK's state lives as long as the app's process: another application starts afresh.
    static synchronized void start(Context application) {
        if (application != app) {
            app = application;
            instance = null;
        }
    }

    public void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    public void fetchConfig() {
        handler.post(() -> {
            JSONObject config = read(System.getProperty("flurry.config.file"));
            if (config != null) {
                fetched = config;
            }
            for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
                if (config == null) {
                    listener.onFetchError(false);
                } else {
                    listener.onFetchSuccess();
                }
            }
        });
    }

    /** Makes the fetched values current; with nothing new fetched there is nothing to activate. */
    public void activateConfig() {
        if (fetched == null) {
            return;
        }
        current = fetched;
        fetched = null;
        handler.post(() -> {
            for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
                listener.onActivateComplete(false);
            }
        });
    }

    /** A nested object or array comes back as its JSON text. */
    public String getString(String key, String defaultValue) {
        return current.optString(key, defaultValue);
    }

    private static JSONObject read(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
