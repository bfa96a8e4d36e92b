/*
 * Reads once, in init, whether the provider supports the application context, then serves that
 * flag and the "OUID" id lookup; both readers throw RuntimeException until init has set
 * initialized.
 */
package unnamed;

import android.content.Context;

public class OuidSdk {

    public static void init(Context context) {
        OuidState.supported = ((OuidProvider.Holder) null).instance.isSupported(context.getApplicationContext());
        OuidState.initialized = true;
    }
    //true是支持
    public static boolean isReady(){
        // The initialized flag is never cleared, so a single init call covers all later calls.
        if(OuidState.initialized){
            return OuidState.supported;
        }else{
            throw new RuntimeException("SDK Need Init First!");
        }
    }
    public static String getOuid(Context context) {
        if(OuidState.initialized){
           return  ((OuidProvider.Holder) null).instance.getId(context.getApplicationContext(),"OUID");
        }else{
            throw new RuntimeException("SDK Need Init First!");
        }
    }

}
