/*
 * Handles a tap on the subject grid of a VideoFragment2. It moves the highlight from the cell at
 * selectedSubjectIndex to the tapped cell, stores the new index, and maps positions 0 to 9 to a
 * two-letter subject code and display name passed to setSubjectAndName. Position 6 depends on the
 * user's education settings and position 9 on the fragment's educationLevel; any other position
 * sets no subject.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;

class TextBookItemClickListener implements AdapterView.OnItemClickListener {
    final VideoFragment2 screen;

    TextBookItemClickListener(VideoFragment2 videofragment2) {
        super();
        screen = videofragment2;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Subtracting the first visible position turns the stored adapter index into a child
        // index; null means the old cell is off screen and keeps its background.
        View view1 = screen.subjectGrid.getChildAt(screen.selectedSubjectIndex - adapterview.getFirstVisiblePosition());
        if (view1 != null) {
            view1.setBackgroundResource(R.drawable.textview_back_nor);
        }
        view.setBackgroundResource(R.drawable.textview_back_press);
        // The index and highlight change even when no subject is set, for example at position 9
        // when the level is not 1.
        screen.selectedSubjectIndex = i;
        switch (i) {
            case 0: {// 语文
                screen.setSubjectAndName("YW", "语文");
                break;
            }
            case 1: {// 数学
                screen.setSubjectAndName("SX", "数学");
                break;
            }
            case 2: {// 英语
                screen.setSubjectAndName("YY", "英语");
                break;
            }
            case 3: {// 物理
                screen.setSubjectAndName("WL", "物理");
                break;
            }
            case 4: {// 化学
                screen.setSubjectAndName("HX", "化学");
                break;
            }
            case 5: {// 生物
                screen.setSubjectAndName("SW", "生物");
                break;
            }
            case 6: {// 思想品德或政治
                // When currentEdu is 0 the choice falls to education: 1 gives 思想品德 (SP), anything
                // else 政治 (ZZ). Otherwise currentEdu itself decides in the same way, so currentEdu
                // 1 gives SP and currentEdu 2 gives ZZ.
                if(screen.app.getUserInfo().getCurrentEdu() == 0) {
                    if(screen.app.getUserInfo().getEducation() == 1) {
                        screen.setSubjectAndName("SP", "思想品德");
                    } else {
                        screen.setSubjectAndName("ZZ", "政治");
                    }
                } else {
                    if(screen.app.getUserInfo().getCurrentEdu() == 1) {
                        screen.setSubjectAndName("SP", "思想品德");
                    } else {
                        screen.setSubjectAndName("ZZ", "政治");
                    }
                }
                break;
            }
            case 7: {// 历史
                screen.setSubjectAndName("LS", "历史");
                break;
            }
            case 8: {// 地理
                screen.setSubjectAndName("DL", "地理");
                break;
            }
            case 9: {// 科学
                 // 科学 is set only for level 1 (currentEdu 1, or currentEdu 0 with education 1).
                 // Otherwise the previous subject stays.
                 if(screen.educationLevel == 1){
                     screen.setSubjectAndName("KX", "科学");
                 }
                break;
            }
            default:
                break;
        }


    }
}
