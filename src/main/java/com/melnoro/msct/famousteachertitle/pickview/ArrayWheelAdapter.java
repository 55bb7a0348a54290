package com.melnoro.msct.famousteachertitle.pickview;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 *
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    
        private T[] items;
        private int maxLength;

        /**
         * Constructor
         */
        public ArrayWheelAdapter(T[] items) {
                // Passing -1 as the max length makes WheelView measure the longest nearby item
                // text instead.
                this(items, -1);
        }

        /**
         * Constructor
         * @param items the items
         * @param maxLength the max items length
         */
        public ArrayWheelAdapter(T[] items, int maxLength) {
                this.items = items;
                this.maxLength = maxLength;
        }

        public int getItemsCount() {
                return items.length;
        }

        /**
         * Out-of-range indexes yield null rather than throwing. WheelView treats null as an empty
         * line.
         */
        public String getItem(int index) {
                if (index >= 0 && index < items.length) {
                        return items[index].toString();
                }
                return null;
        }

        public int getMaximumLength() {
                return maxLength;
        }
}
