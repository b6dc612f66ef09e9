/*
 * Ad manager whose only real behaviour is failing a load. loadAd logs an error, posts a
 * ListenerNotifier to the UI thread handler and returns false. Every other call either does
 * nothing or returns null, false or an empty Bundle. Its only state is the AdEventListener given
 * to setAdEventListener, which is exposed through the static getAdListener accessor.
 */
package unnamed;

import android.os.Bundle;

public final class LiteAdManager extends AdManagerStub {
    /**
     * Holds the listener from setAdEventListener, and stays null until that method is called.
     */
    public AdEventListener adListener;

    /**
     * Static accessor for the stored listener. getAdEventListener, by contrast, always returns
     * null.
     */
    public static AdEventListener getAdListener(LiteAdManager liteAdManager) {
        return liteAdManager.adListener;
    }

    @Override
    public final Bundle getAdMetadata() {
        // A new empty Bundle is returned on each call, so a caller that modifies it does not
        // affect later calls.
        return new Bundle();
    }

    @Override
    public final void setAdEventListener(AdEventListener listener) {
        this.adListener = listener;
    }

    @Override
    public final void setAdSize(AdSizeParcel adSize) {
    }

    @Override
    public final boolean loadAd(AdRequestParcel request) {
        // Logged on every call, before the notifier is posted.
        AdLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The notification is posted to the handler rather than made inline, so the listener is
        // called from the UI thread's handler and not inside this call.
        UiThread.handler.post(new ListenerNotifier(this));
        return false;
    }

    @Override
    public final boolean isLoading() {
        // Always false, since loadAd never starts a request.
        return false;
    }

    @Override
    public final void setUserId(String userId) {
    }

    @Override
    public final void loadAdWithCallback(AdRequestParcel request, AdLoadCallback callback) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void setAdUnitId(String adUnitId) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean enabled) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void setImmersiveMode(boolean immersive) {
    }

    @Override
    public final boolean isReady() {
        // Always false, since this class never holds a loaded ad.
        return false;
    }

    @Override
    public final String getAdUnitId() {
        // No ad unit id is kept, because setAdUnitId discards its argument.
        return null;
    }

    @Override
    public final void setImpressionListener(ImpressionListener listener) {
    }

    @Override
    public final void setPaidEventListener(PaidEventListener listener) {
    }

    @Override
    public final void setAdClickedListener(AdClickedListener listener) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void setNativeAdListener(NativeAdListener listener) {
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final void setVideoOptions(VideoOptionsParcel options) {
    }

    @Override
    public final ObjectWrapper getObjectWrapper() {
        return null;
    }

    @Override
    public final void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    @Override
    public final void setAdClickListener(AdClickListener listener) {
    }

    @Override
    public final void setObjectWrapper(ObjectWrapper wrapper) {
    }

    @Override
    public final void setCustomRenderedAdListener(CustomRenderedAdListener listener) {
    }

    @Override
    public final void setInAppPurchaseListener(InAppPurchaseListener listener, String str) {
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListener listener) {
    }

    @Override
    public final void setAdOptions(AdOptionsParcel options) {
    }

    @Override
    public final void setAdClosedListener(AdClosedListener listener) {
    }

    @Override
    public final void setPurchaseListener(PurchaseListener listener) {
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final AdEventListener getAdEventListener() {
        // Returns null even after setAdEventListener. The stored listener can be reached only
        // through getAdListener.
        return null;
    }

    @Override
    public final void setAppEventListener(AppEventListener listener) {
    }

    @Override
    public final AdSizeParcel getAdSize() {
        return null;
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public final ResponseInfoParcel getResponseInfo() {
        return null;
    }

    @Override
    public final IVideoController getVideoController() {
        // There is never a video controller here, so callers must handle null.
        return null;
    }
}
