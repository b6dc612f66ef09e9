/*
 * Declares, as abstract methods, every ad-manager call a subclass has to answer: loading and its
 * state, ad unit, size and options, lifecycle (pause, resume, destroy), a setter for each listener
 * kind, and queries for metadata and the response. Because it also implements
 * VideoControllerHolder, a concrete subclass takes on that interface's methods as well.
 * BaseActivity drives a LiteAdManager through three of these in order: setAdEventListener first,
 * then loadAd, and destroy later when releaseAds runs.
 */
package unnamed;

import android.os.Bundle;

/** The ad manager calls that LiteAdManager answers. */
public abstract class AdManagerStub implements VideoControllerHolder {
    public abstract Bundle getAdMetadata();
    /**
     * BaseActivity registers the listener here before calling loadAd, so a load failure reaches a
     * listener that is already in place.
     */
    public abstract void setAdEventListener(AdEventListener listener);
    public abstract void setAdSize(AdSizeParcel adSize);
    /**
     * The boolean result is ignored by BaseActivity, which learns of failure only through the
     * event listener.
     */
    public abstract boolean loadAd(AdRequestParcel request);
    public abstract boolean isLoading();
    public abstract void setUserId(String userId);
    public abstract void loadAdWithCallback(AdRequestParcel request, AdLoadCallback callback);
    /**
     * BaseActivity calls this on each manager in releaseAds and then clears its list, so a
     * destroyed manager is not used again from there.
     */
    public abstract void destroy();
    public abstract void showInterstitial();
    public abstract void setAdUnitId(String adUnitId);
    public abstract void resume();
    public abstract void setManualImpressionsEnabled(boolean enabled);
    public abstract void pause();
    public abstract void setImmersiveMode(boolean immersive);
    public abstract boolean isReady();
    public abstract String getAdUnitId();
    public abstract void setImpressionListener(ImpressionListener listener);
    public abstract void setPaidEventListener(PaidEventListener listener);
    public abstract void setAdClickedListener(AdClickedListener listener);
    public abstract void stopLoading();
    public abstract void setNativeAdListener(NativeAdListener listener);
    public abstract String getResponseId();
    public abstract void setVideoOptions(VideoOptionsParcel options);
    public abstract ObjectWrapper getObjectWrapper();
    public abstract void setRewardedVideoListener(RewardedVideoListener listener);
    public abstract void setAdClickListener(AdClickListener listener);
    public abstract void setObjectWrapper(ObjectWrapper wrapper);
    public abstract void setCustomRenderedAdListener(CustomRenderedAdListener listener);
    /**
     * The String goes in with the listener; its use is left to the subclass.
     */
    public abstract void setInAppPurchaseListener(InAppPurchaseListener listener, String str);
    public abstract void setAdMetadataListener(AdMetadataListener listener);
    public abstract void setAdOptions(AdOptionsParcel options);
    public abstract void setAdClosedListener(AdClosedListener listener);
    public abstract void setPurchaseListener(PurchaseListener listener);
    public abstract AppEventListener getAppEventListener();
    public abstract AdEventListener getAdEventListener();
    public abstract void setAppEventListener(AppEventListener listener);
    public abstract AdSizeParcel getAdSize();
    public abstract String getMediationAdapterClassName();
    public abstract ResponseInfoParcel getResponseInfo();
}
