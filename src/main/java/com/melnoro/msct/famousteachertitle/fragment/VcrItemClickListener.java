/*
 * Opens the tapped grid video in VideoPlayerActivity, looking the item up in the fragment's
 * vcrList by position. It needs vcrList to be loaded and in the same order as the grid. Unlike the
 * featured card, this path sends no play-count update.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melnoro.baidulibrary.activity.VideoPlayerActivity;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;

 class VcrItemClickListener implements AdapterView.OnItemClickListener {
     final TeacherShowFragment fragment;

     VcrItemClickListener(TeacherShowFragment fragment) {
         this.fragment = fragment;
     }

     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // Items without a preview picture are not playable
         if (fragment.vcrList.get(position).getVpic() != null) {
             // When offline, only a toast is shown and nothing opens.
             if (!NetworkUtils.isNetworkAvailable(fragment.context.getApplicationContext())) {
                 Toast.makeText(fragment.context.getApplicationContext(), "请开启网络", Toast.LENGTH_SHORT).show();
             } else {
                 Intent intent = new Intent();
                 // The host is prefixed to the item's relative path, just as for the featured
                 // card.
                 intent.putExtra("videoPath", "http://app.example" + fragment.vcrList.get(position).getPath());
                 intent.putExtra("videoName", fragment.vcrList.get(position).getRname());
                 intent.setClass(fragment.context, VideoPlayerActivity.class);
                 fragment.startActivity(intent);
             }
         }
     }
 }
