/*
 * Immutable, serializable record of one song's URI, title, artist, album and duration, which
 * CustomList reads through getters to fill each row.
 */
package paul.arian.fileselector;

import java.io.Serializable;

public class Songhelper implements Serializable {
   private final String mTitle;
   private final String mArtist;
   private final String mUri;
   private final String mAlbum;
   private final long mDur;

    public Songhelper(String Uri, String title, String artist, String album, long duration){
        this.mUri = Uri;
        this.mTitle = title;
        this.mArtist = artist;
        this.mAlbum = album;
        this.mDur = duration;
    }

    /**
     * Returns the primitive duration boxed as a Long; CustomList treats it as milliseconds.
     */
    public Long getmDur() {
        return mDur;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmAlbum() {
        return mAlbum;
    }

    public String getmArtist() {
        return mArtist;
    }

    public String getmUri() {
        return mUri;
    }

}
