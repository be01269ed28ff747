// Stand-in for the ad service's request (ads are a service and are not rebuilt here).
package unnamed;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
