// Stand-in for the DCloud uni-app SDK's application class io.dcloud.application.DCloudApplication
// (not served here). Lives in stubs/android. The host's own start-up belongs to the uni-app side,
// which does not run here, so this is a plain Application the app's AppContexts extends.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
