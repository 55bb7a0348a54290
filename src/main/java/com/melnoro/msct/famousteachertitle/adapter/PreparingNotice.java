/*
 * Single-button dialog telling the user the teacher is still preparing: the buttons layout is
 * hidden and the confirm button is relabelled with a rounded-bottom background.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class PreparingNotice extends BaseDialog{
    final RestsAdapter adapter;

    PreparingNotice(RestsAdapter adapter, Activity activity) {
        super(activity);
        this.adapter = adapter;
    }

    @Override
    public void bindView(TextView messageView, Button confirmView, Button cancelView, LinearLayout buttonsLayout, ImageView alphaLayerView) {
        messageView.setText("名师备课中，敬请期待");
        confirmView.setText("确定");
        buttonsLayout.setVisibility(View.GONE);
        confirmView.setBackgroundResource(R.drawable.bottom_radius);
    }

    /**
     * Left empty, so confirming runs no action of its own.
     */
    @Override
    public void onConfirm() {

    }
}
