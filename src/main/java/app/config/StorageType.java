package app.config;

/**
 * The app's folders that StorageHandler keeps under its base directory; getPathByType maps each to
 * its path.
 */
public enum StorageType {
	BASE_DIRECTORY,
	DB_DIRECTORY,
	IMAGES_DIRECTORY,
	IMAGES_PROFILE_DIRECTORY,
	LOG_DIRECTORY
}
