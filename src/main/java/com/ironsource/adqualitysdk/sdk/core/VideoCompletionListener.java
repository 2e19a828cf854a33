package com.ironsource.adqualitysdk.sdk.core;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class VideoCompletionListener extends ListenerWrapper implements MediaPlayer.OnCompletionListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final CompletionCallback completionHandler;

    public VideoCompletionListener(MediaPlayer.OnCompletionListener original, CompletionCallback handler) {
        super(original);
        this.completionHandler = handler;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/\u013a;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.supersonicads", mp, "media-player");
        safedk_ĺ_onCompletion_2d90a0e6dd76115c07301e7a340dd88b(mp);
    }

    public void safedk_ĺ_onCompletion_2d90a0e6dd76115c07301e7a340dd88b(MediaPlayer mp) {
        try {
            this.completionHandler.onComplete(this, mp);
        } catch (Throwable e) {
            ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), e, false);
        }
        Object original = this.listener;
        if (original != null) {
            ((MediaPlayer.OnCompletionListener) original).onCompletion(mp);
        }
    }
}
