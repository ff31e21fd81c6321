package base.layout;

import sdk.config.NativeViewConfig;

/** {@link NativeViewConfig} under the names the MoPub loader uses. */
public class AdLayoutConfig extends NativeViewConfig {
    public AdLayoutConfig(int layoutId, int sizeType) {
        super(layoutId, sizeType);
    }

    public int getSizeType() { return getStyle(); }
    public int getTitleId() { return getTitleViewId(); }
    public int getSocialId() { return getSocialViewId(); }
    public int getTextId() { return getDetailViewId(); }
    public int getIconId() { return getIconViewId(); }
    public int getCallToActionId() { return getActionButtonViewId(); }
    public int getMainImageId() { return getImageCoverViewId(); }
    public int getAdChoicesContainerId() { return getAdChoicesContainerViewId(); }
    public int getMediaContainerId() { return getMediaCoverViewId(); }

    public void setTitleId(int id) { setTitleViewId(id); }
    public void setSocialId(int id) { setSocialViewId(id); }
    public void setTextId(int id) { setDetailViewId(id); }
    public void setIconId(int id) { setIconViewId(id); }
    public void setCallToActionId(int id) { setActionButtonViewId(id); }
    public void setMainImageId(int id) { setImageCoverViewId(id); }
    public void setAdChoicesContainerId(int id) { setAdChoicesContainerViewId(id); }
    public void setMediaContainerId(int id) { setMediaCoverViewId(id); }

    /** The layout a network has of its own: none here, so each network takes the given layout. */
    public int getNetworkLayoutId(String network) {
        return 0;
    }

    /** The size a network has of its own: none here, so each network takes the given size. */
    public int getNetworkSizeType(String network) {
        return 0;
    }
}
