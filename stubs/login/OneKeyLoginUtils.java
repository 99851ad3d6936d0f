// Stand-in for a carrier's one-tap sign-in SDK, which can't be had here. No carrier confirms the
// number, so startLogin hands over to the app's own sign-in, as the SDK does when it fails.
package login;

import android.app.Activity;
import android.content.Intent;
import com.cynemex.ai38_1.ui.LoginActivity2;
import tools.ToastUtils;

public class OneKeyLoginUtils {
    public void startLogin(Activity activity) {
        ToastUtils.show(activity, "一键登录不可用，请使用账号登录");
        activity.startActivity(new Intent(activity, LoginActivity2.class));
    }
}
