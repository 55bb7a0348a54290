/*
 * Callback through which SearchVideoAdapter reports that saved search history was cleared.
 */
package com.melnoro.msct.famousteachertitle.adapter;

public interface OnHistoryClearListener
{
	void onClear();
}
