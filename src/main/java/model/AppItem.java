/*
 * Plain mutable record with public fields; the positions and timestamps default to zero and
 * packageName defaults to null.
 */
package model;

/**
 * One installed app as the TvApp table stores it.
 */
public class AppItem {
    public String packageName;
    public boolean isFavorite;
    public int favoritePosition;
    public long lastOpened;
    public int position;
    public long lastUpdated;
}
