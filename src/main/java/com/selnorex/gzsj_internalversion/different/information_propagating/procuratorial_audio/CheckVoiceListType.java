/*
 * Captures the generic type List<CheckVoice> for Gson, so a JSON array can be parsed into
 * CheckVoice objects. It keeps a reference to the activity.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean.CheckVoice;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CheckVoiceListType extends TypeToken<List<CheckVoice>> {
    final CheckAudioActivity activity;

    CheckVoiceListType(CheckAudioActivity checkAudioActivity) {
        super();
        this.activity = checkAudioActivity;
    }
}
