package cn.selvonia.commons.download.update;

/**
 * A newer version of the app (or a patch) to download: where from, where to, and whether the
 * user may decline it.
 */
public class UpdateInfo {

    private int currentVersionCode;
    private int newVersionCode;
    private String url;
    private boolean forceUpdate;
    private String target;

    public void setCurrentVersionCode(int currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * The file path the download is saved to.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" + currentVersionCode + " -> " + newVersionCode + ", url=" + url
                + ", force=" + forceUpdate + ", target=" + target + "}";
    }
}
