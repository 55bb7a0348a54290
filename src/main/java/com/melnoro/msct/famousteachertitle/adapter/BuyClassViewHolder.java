/*
 * Holds the two text views of a purchased-class row, together with its adapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

class BuyClassViewHolder {
	final BuyClassAdapter outer;
	
	BuyClassViewHolder(BuyClassAdapter  outer) {
		this.outer = outer;
	}
	
	TextView validDate ; 
	TextView names ;

}
