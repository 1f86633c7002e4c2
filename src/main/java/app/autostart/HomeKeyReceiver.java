/*
 * Registers a broadcast receiver on the given context as soon as it is constructed and turns
 * close-system-dialogs broadcasts into listener callbacks. A "homekey" reason calls
 * onHomeKeyPressed and "recentapps" calls onRecentAppsPressed. Other reasons, and broadcasts
 * without a reason, are ignored. The receiver stays registered with that context until it is
 * unregistered.
 */
package app.autostart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * 检测Home键
 */
public class HomeKeyReceiver {

    public Context context;
    public HomeKeyListener listener;
    /**
     * Assigned in the constructor before registration, so the registered instance is the one held
     * here.
     */
    public BroadcastReceiver receiver = null;

    public HomeKeyReceiver(Context context, HomeKeyListener listener){
        this.context = context;
        this.listener = listener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null){
                    String reason = "";
                    if(intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                        reason = intent.getStringExtra("reason");
                        // isEmpty covers both a missing extra (null) and an empty string before
                        // the reason is matched.
                        if(!TextUtils.isEmpty(reason)){
                            if("homekey".equals(reason)){
                                //Home键
                                HomeKeyReceiver.this.listener.onHomeKeyPressed();
                            } else if("recentapps".equals(reason)){
                                //最近任务键
                                HomeKeyReceiver.this.listener.onRecentAppsPressed();
                            }
                        }
                    }
                }
            }
        };

        //注册监听
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
    /**
     * 监听HomeKey
     */
    public interface HomeKeyListener {

        /**
         * 监听HomeKey键按下
         */
        void onHomeKeyPressed();

        /**
         * 监听最近任务键
         */
        void onRecentAppsPressed();
    }
}
