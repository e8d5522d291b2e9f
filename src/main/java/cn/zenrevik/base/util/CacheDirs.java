package cn.zenrevik.base.util;

import java.io.File;

import cn.zenrevik.application.App;

/**
 * The app's folders by number, each ending in "/": 2 downloaded songs, 3 data cache, 7 temp files of
 * running downloads, 21 videos. They sit in the app's external files folder, or its internal one
 * when no external storage is there.
 */
public class CacheDirs {
    public static String getDir(int id) {
        String name;
        switch (id) {
            case 2:
                name = "song";
                break;
            case 3:
                name = "cache";
                break;
            case 7:
                name = "temp";
                break;
            case 21:
                name = "video";
                break;
            default:
                name = "dir" + id;
        }
        File root = App.getInstance().getExternalFilesDir(null);
        if (root == null) {
            root = App.getInstance().getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
