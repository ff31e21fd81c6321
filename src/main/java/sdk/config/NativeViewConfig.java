package sdk.config;

/**
 * How a native ad is laid out: a layout of its own or one of the five sizes (style 1 small to
 * 5 tiny), and the ids of the views its parts go into.
 */
public class NativeViewConfig {
    private int layoutId;
    private int style;
    private int titleViewId;
    private int socialViewId;
    private int detailViewId;
    private int iconViewId;
    private int actionButtonViewId;
    private int imageCoverViewId;
    private int adChoicesContainerViewId;
    private int mediaCoverViewId;

    public NativeViewConfig(int layoutId, int style) {
        this.layoutId = layoutId;
        this.style = style;
    }

    public int getLayoutId() { return layoutId; }
    public int getStyle() { return style; }
    public int getTitleViewId() { return titleViewId; }
    public int getSocialViewId() { return socialViewId; }
    public int getDetailViewId() { return detailViewId; }
    public int getIconViewId() { return iconViewId; }
    public int getActionButtonViewId() { return actionButtonViewId; }
    public int getImageCoverViewId() { return imageCoverViewId; }
    public int getAdChoicesContainerViewId() { return adChoicesContainerViewId; }
    public int getMediaCoverViewId() { return mediaCoverViewId; }

    public void setTitleViewId(int id) { titleViewId = id; }
    public void setSocialViewId(int id) { socialViewId = id; }
    public void setDetailViewId(int id) { detailViewId = id; }
    public void setIconViewId(int id) { iconViewId = id; }
    public void setActionButtonViewId(int id) { actionButtonViewId = id; }
    public void setImageCoverViewId(int id) { imageCoverViewId = id; }
    public void setAdChoicesContainerViewId(int id) { adChoicesContainerViewId = id; }
    public void setMediaCoverViewId(int id) { mediaCoverViewId = id; }
}
