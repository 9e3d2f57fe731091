package com.solmerio;

/**
 * One grid cell: the photo's image URL and its title.
 */
public class ImageItem {

    private String image;
    private String title;

    public ImageItem(String image, String title) {
        this.image = image;
        this.title = title;
    }

    public String getImage() {
        return image;
    }
}
