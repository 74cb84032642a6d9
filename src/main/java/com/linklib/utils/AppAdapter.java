package com.linklib.utils;

import com.utils.AppMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept on the device under a key (the live channel history "HIS-LIST", the favourites
 * "FAV-LIST"), one serialized file per key in the app's files.
 */
public final class AppAdapter {
    private static final AppAdapter INSTANCE = new AppAdapter();

    public static AppAdapter getInstance() {
        return INSTANCE;
    }

    // The object kept under key, or null when there is none or it can't be read.
    public synchronized Object getObj(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized void saveObj(String key, Serializable obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(obj);
        } catch (IOException e) {
            // Not kept: a half-written file would not read back, so the key then holds nothing.
            file(key).delete();
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    private static File file(String key) {
        File dir = new File(AppMain.ctx().getFilesDir(), "objs");
        dir.mkdirs();
        return new File(dir, key);
    }
}
