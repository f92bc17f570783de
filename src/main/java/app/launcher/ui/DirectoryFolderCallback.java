/*
 * Carries an ImportDirectoryAdapter and one of its directory names, so an image click can write
 * its list back under that key.
 */
package app.launcher.ui;

public final class DirectoryFolderCallback implements ImportImageAdapter.ImportFolderCallback {
    public final ImportDirectoryAdapter directoryAdapter;
    public final String directoryName;

    public DirectoryFolderCallback(ImportDirectoryAdapter directoryAdapter, String directoryName) {
        this.directoryAdapter = directoryAdapter;
        this.directoryName = directoryName;
    }
}
