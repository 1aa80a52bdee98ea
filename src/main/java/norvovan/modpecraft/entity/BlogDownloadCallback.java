/*
 * One-method listener whose implementers receive a no-argument onDownloaded notification.
 */
package norvovan.modpecraft.entity;

public interface BlogDownloadCallback {

    void onDownloaded();
}
