// Stand-in for the ad service's listener base (ads are a service and are not rebuilt here).
package unnamed;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
