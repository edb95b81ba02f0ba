package app.pdf.model;

import android.graphics.Bitmap;

/**
 * One rendered part of a page, kept in PagePartCache. Parts with a lower cacheOrder are
 * recycled first.
 */
public class CachedPart {
    /**
     * A recycled bitmap cannot be drawn, so recycle it only when the part leaves the cache.
     */
    public Bitmap bitmap;
    public int cacheOrder;
}
