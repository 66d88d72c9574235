/*
 * Shared state of the local picture picker: the pictures checked in LocalAlbum (or taken with the
 * camera), whether a pick has finished with OK, how many pictures the chat already took, and the
 * file a camera capture writes to (a new one under the app cache for every capture).
 */
package com.selnorex.gzsj_internalversion.common.localAlbum.common;

import com.selnorex.gzsj_internalversion.common.App.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalImageHelper {
    private static LocalImageHelper instance;
    private final App app;
    private final List<LocalFile> checkedItems = new ArrayList<LocalFile>();
    private int currentSize;
    private boolean resultOk;
    private String cameraImgPath;

    private LocalImageHelper(App app) {
        this.app = app;
    }

    public static void init(App app) {
        instance = new LocalImageHelper(app);
    }

    public static LocalImageHelper getInstance() {
        return instance;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    /** Makes and returns the path of the next camera picture. */
    public String setCameraImgPath() {
        File dir = new File(app.getCacheDirectory(), "camera");
        dir.mkdirs();
        cameraImgPath = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return cameraImgPath;
    }

    public String getCameraImgPath() {
        return cameraImgPath;
    }

    /** One picked picture. */
    public static class LocalFile {
        private String path;
        private String thumbnailUri;
        private String originalUri;
        private int orientation;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setThumbnailUri(String thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
        }

        public void setOriginalUri(String originalUri) {
            this.originalUri = originalUri;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
