/*
 * Stores the user's attention count in the private "config" preferences under the key
 * "attentionNum". It uses commit, so the write finishes before the method returns.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.SharedPreferences;

public class AttentionStore {

    /**
     * 存储用户关注数
     */

    public static void saveAttentionNum(int cur_attentionNum, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("attentionNum", cur_attentionNum);
        editor.commit();
    }
}
