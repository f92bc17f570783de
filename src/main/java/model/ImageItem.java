/*
 * Mutable record holding an image's name, its path, and whether it is selected.
 */
package model;

/**
 * One image of the MediaStore, offered for import.
 */
public class ImageItem {
    public String name;
    public String path;
    public boolean selected;
}
