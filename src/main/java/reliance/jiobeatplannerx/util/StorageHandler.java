/*
 * Builds the app's folder tree under external storage (base, db, images, images/profile and log),
 * creates files in it, and saves or loads PNG images by storage type. init must run first. It
 * stores the context that getImage needs, rewrites the static paths from the external storage root
 * and creates the folders. getPathByType maps a StorageType to the current path, and saveImage and
 * getImage append the name plus .png to it. getInstance hands out one lazily created instance.
 */
package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.StorageType;

public class StorageHandler {

    private String TAG = "StorageHandler";

    /**
     * Set only by init; getImage uses it to reach the content resolver.
     */
    private Context appContext;

    private static StorageHandler storageHandler = null;

    private  String imageJioBeatPlanner;
    private String BASE_FOLDER;

    /**
     * Before init these are root-relative paths such as /JioBeatPlanner/db. init replaces them
     * with paths under the external storage root, and because they are static, every user of the
     * class sees the change.
     */
    public static String BASE_DIRECTORY_PATH = "/JioBeatPlanner";
    public static String DB_DIRECTORY_PATH = BASE_DIRECTORY_PATH + "/db";
    public static String IMAGES_DIRECTORY_PATH = StorageHandler.BASE_DIRECTORY_PATH + "/images";
    public static String IMAGES_PROFILE_DIRECTORY_PATH = IMAGES_DIRECTORY_PATH + "/profile";
    public static String LOG_DIRECTORY_PATH = BASE_DIRECTORY_PATH + "/log";

    private StorageHandler() {

    }

    /**
     * Creates parents before children. createFolderByName reports failure by returning false
     * rather than throwing, so this returns true even if a folder was not made; it returns false
     * only if an exception escapes.
     */
    private boolean createFolders() {

        try {

            createFolderByName(BASE_DIRECTORY_PATH);
            createFolderByName(DB_DIRECTORY_PATH);
            createFolderByName(IMAGES_DIRECTORY_PATH);
            createFolderByName(IMAGES_PROFILE_DIRECTORY_PATH);
            createFolderByName(LOG_DIRECTORY_PATH);

            return true;

        } catch (Exception e) {

            System.out.println("createImageFolders() : Exception in creating directories because of " + e);

        }

        return false;
    }

    public static StorageHandler getInstance() {

        if (storageHandler == null)
            storageHandler = new StorageHandler();
        return storageHandler;
    }

    /**
     * Returns true if the folder already exists or if mkdirs creates it together with any missing
     * parents.
     */
    public boolean createDirIfNotExists(String path) {
        boolean ret = true;
        File file = new File(path);

        if (!file.exists()) {
            if (!file.mkdirs()) {
                System.out.println("createDirIfNotExists() Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Creates the folder if absent and returns the file's absolute path. The .extn suffix is added
     * only when extn is non-empty: (dir, a, txt) gives dir/a.txt, while (dir, a, empty) gives
     * dir/a. createNewFile leaves an existing file alone, so its path is still returned. Any
     * exception yields null.
     */
    public String createFileByName(String folderPath, String fileName, String extn) {

        File tmpFile = null;
        try {

            File pathFile = new File(folderPath);

            if (pathFile.exists() == false)
            {
                createFolderByName(folderPath);
            }

            if (!TextUtils.isEmpty(extn)) {
                tmpFile = new File(folderPath, fileName + "." + extn);
                tmpFile.createNewFile();
            } else {
                tmpFile = new File(folderPath, fileName);
                tmpFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String path = tmpFile.getAbsoluteFile().toString();

        return path;

    }

    /**
     * Method to create folder
     */

    public boolean createFolderByName(String folderName) {

        return createDirIfNotExists(folderName);
    }

    /**
     * Loads dir/name.png for the type; returns null for an unmapped type or when decoding throws
     * IOException.
     */
    public Bitmap getImage(String name, StorageType storageType) {
        String dir_path = getPathByType(storageType);
        if(dir_path == null) return null;
        String image_path = dir_path + File.separator + name + ".png";
        Bitmap myBitmap = null;
        try {

            File file = new File(image_path);
            Uri imageUri = Uri.fromFile(file);
            myBitmap = MediaStore.Images.Media.getBitmap(appContext.getContentResolver(), imageUri);
        } catch (IOException e) {
        }
        return myBitmap;
    }

    /**
     * A constant without a case here yields null, which getImage and saveImage pass on as null.
     */
    public String getPathByType(StorageType storageType) {
        String dir_path = null;
        switch (storageType) {
            case BASE_DIRECTORY:
                dir_path = BASE_DIRECTORY_PATH;
                break;
            case DB_DIRECTORY:
                dir_path = DB_DIRECTORY_PATH;
                break;
            case IMAGES_DIRECTORY:
                dir_path = IMAGES_DIRECTORY_PATH;
                break;
            case IMAGES_PROFILE_DIRECTORY:
                dir_path = IMAGES_PROFILE_DIRECTORY_PATH;
                break;
            case LOG_DIRECTORY:
                dir_path = LOG_DIRECTORY_PATH;
                break;
        }
        return dir_path;
    }

    /**
     * BASE_DIRECTORY_PATH must be assigned before the paths built from it, and
     * IMAGES_DIRECTORY_PATH before the profile path.
     */
    public boolean init(Context context) {
        appContext = context;
        BASE_FOLDER = Environment.getExternalStorageDirectory().toString();
        BASE_DIRECTORY_PATH = BASE_FOLDER + "/JioBeatPlanner";
        DB_DIRECTORY_PATH = BASE_DIRECTORY_PATH + "/db";
        IMAGES_DIRECTORY_PATH = BASE_DIRECTORY_PATH + "/images";
        IMAGES_PROFILE_DIRECTORY_PATH = IMAGES_DIRECTORY_PATH + "/profile";
        LOG_DIRECTORY_PATH = BASE_DIRECTORY_PATH + "/log";
        return createFolders();
    }

    /**
     * Writes the bitmap as PNG, where the quality value 100 is ignored because PNG is lossless. A
     * file with the same identifier is overwritten. The absolute path is returned only when
     * compress succeeds; a null bitmap, an unmapped type or any exception gives null.
     */
    public String saveImage(Bitmap myBitmap, StorageType storageType, String imageIdentifier) {
        String savePath = null;
        if(myBitmap == null) return null;
        String dir_path = getPathByType(storageType);
        if (dir_path == null) return null;

        String fileName = imageIdentifier + ".png";
        File file = new File (dir_path + "/", fileName);

        try {
            FileOutputStream out = new FileOutputStream(file);
            if(myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.close();
                savePath =  file.getAbsolutePath();
            }

        } catch (Exception e) {
        }
        return savePath;
    }
}
