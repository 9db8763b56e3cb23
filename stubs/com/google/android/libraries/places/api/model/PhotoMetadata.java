// Stand-in for com.google.android.libraries.places.api.model.PhotoMetadata (Places SDK 3.x API; no served version has it).
package com.google.android.libraries.places.api.model;

/**
 * A place's photo: where its image file is, its size and whom to credit.
 */
public final class PhotoMetadata {

    private final String file;
    private final int width;
    private final int height;
    private final String attributions;

    public PhotoMetadata(String file, int width, int height, String attributions) {
        this.file = file;
        this.width = width;
        this.height = height;
        this.attributions = attributions;
    }

    public String getAttributions() {
        return attributions;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The image file (a path), as the places data file names it. */
    public String getFile() {
        return file;
    }
}
