package com.melnoro.msct.famousteachertitle.pickview;

/**
 * The simple interface for wheel adapters
 */
public interface WheelAdapter {

	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Gets a wheel item by index
	 * 
	 * @param index
	 *            the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);

	/**
	 * Gets maximum item length. It is used to detect maximum width of text item
	 * view
	 * 
	 * @return the maximum length of text item
	 */
	public int getMaximumLength();
}
