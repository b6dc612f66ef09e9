package unnamed;

/**
 * Told on the main thread when FolderLoader has read the media store.
 */
public interface AlbumListener {
    void onDataLoaded(AlbumData albumData);
}
