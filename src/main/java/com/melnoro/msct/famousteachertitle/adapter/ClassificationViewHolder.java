/*
 * Holds one ClassificationAdapter row's name text and selection icon, set directly by the
 * adapter's getView.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassificationViewHolder {
    TextView nameView;
    ImageView selectedIcon;
    final ClassificationAdapter adapter;
    
    ClassificationViewHolder(ClassificationAdapter classificationAdapter){
    	adapter=classificationAdapter;
    	
    }
    
}
