package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's activities. Every screen can be the first one a process shows, so each one
 * makes sure the camera's fallback URI is known.
 */
public class ActivityBase extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraFallbackUri.init(this);
    }
}
