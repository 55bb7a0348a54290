/*
 * Lists video topic entries and highlights the one whose id equals selectedId. Position 0 uses a
 * title layout and every later position uses the child layout. When no recycled view is given,
 * getView inflates the layout and stores a holder as the tag, then sets text color, selection icon
 * and name from the item. The two holder fields are overwritten on each call and only carry the
 * current row between the two switch blocks.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;

import java.util.List;

/**
 * 视频专题适配器
 */
public class ChapterChildAdapter extends BaseAdapter{
	
	private Context context;
	private List<VedioSpecial> items;
	/**
	 * Id of the entry to highlight, compared against each item's getId().
	 */
	private int selectedId;
	
	private final int typeTitle = 0;
	private final int typeChild = 1;
	
	private ItemViewHolder titleHolder;
	private ChildItemViewHolder childHolder;
	
	public ChapterChildAdapter(Context context,List<VedioSpecial> items, int selectedId) {
		super();
		this.context = context;
		this.selectedId = selectedId;
		this.items = items;
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Only positions 0 and 1 map to the two declared types; any later position reports -1, and
	 * getView handles it through its default branches with the child layout.
	 */
	@Override
	public int getItemViewType(int position) {
		
		switch (position) {
		case 0:
			return typeTitle;
		case 1:
			return typeChild;
		default:
			return -1;
		}
		
	}

	@Override
	public int getViewTypeCount() {
		
		// Covers the two types typeTitle and typeChild.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
		int itemViewType = getItemViewType(position);
        // A row is built only when the list supplies no recycled view; a recycled view is taken to
        // already carry the holder for this type.
        if(convertView == null){
        	switch (itemViewType) {
			case typeTitle:
				titleHolder = new ItemViewHolder(this);
				convertView = View.inflate(context, R.layout.vedio_special_child_item_title, null);
				titleHolder.titleView = (TextView) convertView.findViewById(R.id.tv_child_title);
				titleHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_selected_icon_title);
				convertView.setTag(titleHolder);
				break;
            default:
            	childHolder = new ChildItemViewHolder(this);
            	convertView = View.inflate(context, R.layout.vedio_special_child_item, null);
            	childHolder.nameText = (TextView) convertView.findViewById(R.id.tv_child);
            	childHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected_icon);
                convertView.setTag(childHolder);
				break;
			} 
        }
        
        // Both branches set color and icon visibility each time, so a recycled row never keeps the
        // highlight of an earlier entry.
        switch (itemViewType) {
		case typeTitle:
			titleHolder = (ItemViewHolder) convertView.getTag();
			if (items.get(position).getId() == selectedId) {
				// The selected entry gets blue text and a visible icon; the others get dark gray
				// text with the icon GONE.
				titleHolder.titleView.setTextColor(Color.parseColor("#16AFF1"));
				titleHolder.iconView.setVisibility(View.VISIBLE);
            }else {
            	titleHolder.titleView.setTextColor(Color.parseColor("#333333"));
				titleHolder.iconView.setVisibility(View.GONE);
			}
			titleHolder.titleView.setText(items.get(position).getName());
			break;
		default:
			childHolder = (ChildItemViewHolder) convertView.getTag();
			if (items.get(position).getId() == selectedId) {
				childHolder.nameText.setTextColor(Color.parseColor("#16AFF1"));
				childHolder.selectedIcon.setVisibility(View.VISIBLE);
            }else {
            	childHolder.nameText.setTextColor(Color.parseColor("#333333"));
				childHolder.selectedIcon.setVisibility(View.GONE);
			}
			childHolder.nameText.setText(items.get(position).getName());
			break;
		}
        
        
		return convertView;
	}
}
