/*
 * Vertical picker wheel that draws the adapter's items as one multi-line StaticLayout, marks the
 * selected row with a center drawable and covers the edges with gradient shadows. Touch events go
 * to a GestureDetector, and doScroll adds each pixel delta to scrollOffset, turning every whole
 * item height of offset into a change of currentItem that changed listeners receive. A Scroller
 * drives animated scrolls and the settling step, paced by messages posted to a handler.
 * finishScrolling snaps a partial offset to a row. Layouts are dropped by clearLayouts and rebuilt
 * on demand in measureWidth and onDraw.
 */
package com.melnoro.msct.famousteachertitle.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.melnoro.msct.famousteachertitle.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view.
 *
 *
 */
public class WheelView extends View {


        // scrolling
        private GestureDetector gestureDetector;
        /**
         * Message codes for the handler; setNextMessage cancels both before posting one, so this
         * class never leaves two of them queued.
         */
        private final int scrollMessage = 0;
        private final int flingMessage = 1;

        /**
         * setInterpolator replaces this after forcing the running scroll to finish; scrollItemsBy
         * and finishScrolling start their animations on it.
         */
        Scroller scroller;

        /**
         * Set to scrollOffset when scrollItemsBy starts, and reset to 0 by finishScrolling.
         */
        int lastScrollOffset;

        // item size
        private final int itemTextSize = (int) (15 * getResources().getDisplayMetrics().density);
        /**
         * One fortieth of the text size in pixels, with integer division: at density 2 the text is
         * 30 px and the padding 0, at density 3 it is 45 px and 1.
         */
        private final int itemPadding = itemTextSize / 40;

        // adapter
        WheelAdapter adapter = null;

        // current value
        int currentItem = 0;

        // width
        private int maxWidth = 0;

        // text width
        private int labelWidth = 0;

        // count
        private int visibleItems = 5;

        // item height
        private int cachedItemHeight = 0;

        // hard coded value
        private static final int[] SHADOW_COLORS = new int[]{0x9FFFFFFF, 0x9FFFFFFF, 0x9FFFFFFF};

        // wheel drawables
        private Drawable centerDrawable;
        /**
         * Fading gradients drawn over the top and bottom two rows of the view.
         */
        private GradientDrawable topShadow;
        private GradientDrawable bottomShadow;

        // text properties
        private TextPaint valuePaint;
        private TextPaint labelPaint;
        /**
         * One line per row from currentItem - (visibleItems / 2 + 1) to currentItem +
         * (visibleItems / 2 + 1), which is 7 lines for 5 visible items. While the wheel is idle,
         * the current item's line is left blank and currentItemLayout draws that item instead.
         */
        private StaticLayout itemsLayout;
        private StaticLayout labelLayout;
        /**
         * Null while scrolling, so during a scroll the current item is drawn only as part of
         * itemsLayout.
         */
        private StaticLayout currentItemLayout;

        // scrolling offset
        int scrollOffset;
        // scrolling state
        boolean isScrolling;
        // cyclic
        boolean cyclic = false;

        // label
        private String label;

        // listeners
        private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
        private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

        /**
         * Constructor
         */
        public WheelView(Context context) {
                super(context);
                initialize(context);
        }

        /**
         * Constructor
         */
        public WheelView(Context context, AttributeSet attrs) {
                super(context, attrs);
                initialize(context);
        }

        /**
         * Constructor
         */
        public WheelView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
                initialize(context);
        }

        /**
         * Initializes class data
         *
         * @param context
         *            the context
         */
        private void initialize(Context context) {
                // Long press is turned off so that holding a finger on the wheel is never reported
                // to the listener as a long press.
                gestureDetector = new GestureDetector(context, gestureListener);
                gestureDetector.setIsLongpressEnabled(false);

                scroller = new Scroller(context);
        }

        /**
         * Gets wheel adapter
         *
         * @return the adapter
         */
        public WheelAdapter getAdapter() {
                return adapter;
        }

        /**
         * Sets wheel adapter
         *
         * @param adapter
         *            the new wheel adapter
         */
        public void setAdapter(WheelAdapter adapter) {
                this.adapter = adapter;
                // Dropping the layouts makes the next measure or draw rebuild the text from the
                // new adapter; this also resets scrollOffset.
                clearLayouts();
                invalidate();
        }

        /**
         * Set the the specified scrolling interpolator
         *
         * @param interpolator
         *            the interpolator
         */
        public void setInterpolator(Interpolator interpolator) {
                // The running animation is stopped before the Scroller is replaced, so a scroll in
                // progress is not carried over to the new one.
                scroller.forceFinished(true);
                scroller = new Scroller(getContext(), interpolator);
        }

        /**
         * Gets count of visible items
         *
         * @return the count of visible items
         */
        public int getVisibleItems() {
                return visibleItems;
        }

        /**
         * Sets count of visible items
         *
         * @param count
         *            the new count
         */
        public void setVisibleItems(int count) {
                // Only triggers a redraw; layouts built for the old count stay in place until
                // something clears them.
                visibleItems = count;
                invalidate();
        }

        /**
         * Gets label
         *
         * @return the label
         */
        public String getLabel() {
                return label;
        }

        /**
         * Sets label
         *
         * @param newLabel
         *            the label to set
         */
        public void setLabel(String newLabel) {
                // labelLayout is dropped only when the text actually changes, so repeating the
                // same label causes no redraw.
                if (label == null || !label.equals(newLabel)) {
                        label = newLabel;
                        labelLayout = null;
                        invalidate();
                }
        }

        /**
         * Adds wheel changing listener
         *
         * @param listener
         *            the listener
         */
        public void addChangingListener(OnWheelChangedListener listener) {
                // Listeners are called in the order they were added; adding the same listener
                // twice makes it receive each change twice.
                changingListeners.add(listener);
        }

        /**
         * Notifies changing listeners
         *
         * @param oldValue
         *            the old wheel value
         * @param newValue
         *            the new wheel value
         */
        protected void notifyChanged(int oldValue, int newValue) {
                for (OnWheelChangedListener listener : changingListeners) {
                        listener.onChanged(this, oldValue, newValue);
                }
        }

        /**
         * Notifies listeners about starting scrolling
         */
        protected void notifyScrollingStarted() {
                for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                }
        }

        /**
         * getter
         */
        public int getCurrentItem() {
                return currentItem;
        }

        /**
         * Notifies listeners about ending scrolling
         */
        protected void notifyScrollingFinished() {
                for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                }
        }

        /**
         * Sets the current item w/o animation. Does nothing when index is wrong.
         *
         * @param index
         *            the item index
         */
        public void setCurrentItem(int index) {
                setCurrentItemWithAnimation(index, false);
        }

        /**
         * Sets the current item w/ animation. Does nothing when index is wrong.
         *
         * @param index
         *            the item index
         * @param animated
         *            whether to scroll to the item
         */
        public void setCurrentItemWithAnimation(int index, boolean animated) {
                // With no adapter, or an empty one, nothing changes and no listener is called.
                if (adapter == null || adapter.getItemsCount() == 0) {
                        return;
                }
                if (index < 0 || index >= adapter.getItemsCount()) {
                        // In cyclic mode the index wraps: with 10 items, -3 becomes 7 and 12
                        // becomes 2. In non-cyclic mode an out-of-range index is ignored.
                        if (cyclic) {
                                while (index < 0) {
                                        index += adapter.getItemsCount();
                                }
                                index %= adapter.getItemsCount();
                        } else {
                                return;
                        }
                }
                // Asking for the index that is already current does nothing, so listeners hear
                // only real changes.
                if (index != currentItem) {
                        if (animated) {
                                // Only starts a scroll of (index - currentItem) rows; currentItem
                                // itself is not changed here.
                                scrollItemsBy(index - currentItem, 400);
                        } else {
                                // clearLayouts also zeroes scrollOffset, so the wheel jumps
                                // straight to the new row without any partial offset.
                                clearLayouts();
                                int old = currentItem;
                                currentItem = index;
                                notifyChanged(old, currentItem);

                                invalidate();
                        }
                }
        }

        /**
         * Sets cyclic mode
         *
         * @param cyclic
         *            the cyclic.
         */
        public void setCyclic(boolean cyclic) {
                this.cyclic = cyclic;
                invalidate();
                clearLayouts();
        }

        /**
         * Sets smoothly item shift.
         *
         * @param items
         *            the number of items to scroll
         * @param time
         *            scrolling duration
         */
        public void scrollItemsBy(int items, int time) {
                scroller.forceFinished(true);
                lastScrollOffset = scrollOffset;
                // The target is measured from offset 0; for example, 2 rows of 40 px give 80 px.
                int distance = items * getItemHeight();

                // The Scroller moves from the current offset to the target, so the delta is
                // distance - lastScrollOffset: starting at 15 with a target of 80 gives 65.
                scroller.startScroll(0, lastScrollOffset, 0, distance
                                - lastScrollOffset, time);
                // Posts the first animation step after cancelling any pending scroll or fling
                // message.
                setNextMessage(scrollMessage);

                startScrolling();
        }

        /**
         * Stops scrolling
         */
        void stopScrolling() {
                // isScrolling makes sure listeners receive the finished call only once per scroll.
                if (isScrolling) {
                        notifyScrollingFinished();
                        isScrolling = false;
                }
                // Clearing the layouts resets scrollOffset, and the rebuild draws the current item
                // from currentItemLayout again.
                clearLayouts();
                invalidate();
        }

        /**
         * Initializes resources
         */
        private void initResourcesIfNecessary() {
                // Each paint and drawable is created only once; later calls only set the
                // background again.
                if (valuePaint == null) {
                        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                        valuePaint.setTextSize(itemTextSize);
                }

                if (labelPaint == null) {
                        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                        labelPaint.setTextSize(itemTextSize);
                        labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFc0c0c0);
                }

                if (centerDrawable == null) {
                        centerDrawable = getContext().getResources().getDrawable(
                                R.drawable.wheel_val);
                }

                if (topShadow == null) {
                        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                SHADOW_COLORS);
                }

                if (bottomShadow == null) {
                        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                SHADOW_COLORS);
                }

                // Runs on every call, and therefore every time measureWidth runs.
                setBackgroundResource(R.drawable.wheel_bg);
        }
        
        /**
         * Calculates desired height for layout
         *
         * @param layout
         *            the source layout
         * @return the desired layout height
         */
        private int computeHeight(Layout layout) {
                // For example, an item height of 40, 5 visible items and padding 0 give 40 * 5 - 0
                // - 20 = 180, or the suggested minimum if that is larger; a null layout gives 0.
                return layout == null ? 0 : Math.max(getItemHeight() * visibleItems - itemPadding * 2 - 20,
                                getSuggestedMinimumHeight());
        }

        /**
         * getter
         *
         * @return height of one item
         */
        final int getItemHeight() {
                if (cachedItemHeight != 0) {
                        return cachedItemHeight;
                } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
                        cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
                        return cachedItemHeight;
                }
                // Before any layout exists, the view height is split evenly: 200 px with 5 visible
                // items gives 40.
                return getHeight() / visibleItems;
        }

        /**
         * Calculates control width and creates text layouts
         *
         * @param widthSize
         *            the input layout width
         * @param mode
         *            the layout mode
         * @return the calculated control width
         */
        private int measureWidth(int widthSize, int mode) {
                int width;
                int desired = 0;

                initResourcesIfNecessary();

                // Estimated width is the width of "0" rounded up, times the character count, times
                // 2, plus 10: a 9.2 px digit and 4 characters give 10 * 4 * 2 + 10 = 90.
                int maxLength = getMaxTextLength();
                if (maxLength > 0) {
                        maxWidth = (int) (maxLength * FloatMath.ceil(Layout.getDesiredWidth("0", valuePaint))*2);
                } else {
                        maxWidth = 0;
                }

                // adjust
                maxWidth += 10;

                labelWidth = 0;
                if (label != null && label.length() > 0) {
                        labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
                }

                boolean recalculate = false;
                // With EXACTLY the given width is taken and then split between items and label.
                // Otherwise the desired width is maxWidth + labelWidth + 40, plus 8 when there is
                // a label, capped by an AT_MOST limit.
                if (mode == MeasureSpec.EXACTLY) {
                        width = widthSize;
                        recalculate = true;
                } else {
                        desired = maxWidth + labelWidth + 20 * 2;

                        // adjust
                        if (labelWidth > 0) {
                                desired += 8;
                        }

                        desired = Math.max(desired, getSuggestedMinimumWidth());

                        if (mode == MeasureSpec.AT_MOST && widthSize < desired) {
                                width = widthSize;
                                recalculate = true;
                        } else {
                                width = desired;
                        }
                }

                // The 40 is the 20 px margin on each side (onDraw shifts by 20), and the 8 is the
                // gap drawLabels leaves between items and label.
                final int widthWithoutPadding = width - 8 - 40;

                if (recalculate) {
                        if (widthWithoutPadding <= 0) {
                                // With no inner room, both widths are zeroed. maxWidth then
                                // becomes widthWithoutPadding + 8, and if that is zero or less no
                                // layouts are built and onDraw skips the items.
                                maxWidth = labelWidth = 0;
                        }

                        if (labelWidth > 0) {
                                // The inner width is split in proportion: 152 px with maxWidth 90
                                // and labelWidth 30 gives the items 90 * 152 / 120 = 114 and the
                                // label 38.
                                double newWidthItems = (double) maxWidth * widthWithoutPadding
                                                / (maxWidth + labelWidth);
                                maxWidth = (int) newWidthItems;
                                labelWidth = widthWithoutPadding - maxWidth;
                        } else {
                                // Without a label, the items take the whole inner width plus 8.
                                maxWidth = widthWithoutPadding + 8;
                        }
                }

                if (maxWidth > 0) {
                        createLayouts(maxWidth, labelWidth);
                }

                return width;
        }

        /**
         * Calculates longest string length for items text
         *
         * @return the longest text length
         */
        private int getMaxTextLength() {
                WheelAdapter adapter = getAdapter();
                if (adapter == null) {
                        return 0;
                }

                // A positive maximum declared by the adapter takes priority; otherwise the longest
                // text among the rows near the current item is used.
                int adapterLength = adapter.getMaximumLength();
                if (adapterLength > 0) {
                        return adapterLength;
                }

                String maxText = null;
                int addItems = visibleItems / 2;
                // Scans from visibleItems / 2 rows before the current item up to visibleItems rows
                // after it, limited to the adapter's range: currentItem 10 with 5 visible scans
                // items 8 to 14.
                for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem
                                + visibleItems, adapter.getItemsCount()); i++) {
                        String text = adapter.getItem(i);
                        if (text != null && (maxText == null || maxText.length() < text.length())) {
                                maxText = text;
                        }
                }

                return maxText != null ? maxText.length() : 0;
        }

        /**
         * Creates layouts
         *
         * @param widthItems
         *            width of items layout
         * @param widthLabel
         *            width of label layout
         */
        private void createLayouts(int widthItems, int widthLabel) {
                // A layout is rebuilt only when it is missing or wider than needed; a narrower one
                // is widened in place with increaseWidthTo.
                if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
                        // Uses buildItemsText(isScrolling), so the current item's text appears
                        // here only while scrolling. Line spacing is multiplier 1 plus 20 extra
                        // pixels per line.
                        itemsLayout = new StaticLayout(buildItemsText(isScrolling),
                                        valuePaint, widthItems, widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
                                        : Layout.Alignment.ALIGN_CENTER, 1, 20, false);
                } else {
                        itemsLayout.increaseWidthTo(widthItems);
                }

                // While idle, the current item gets its own layout drawn with labelPaint; an
                // out-of-range or null item shows as an empty string.
                if (!isScrolling && (currentItemLayout == null || currentItemLayout.getWidth() > widthItems)) {
                        String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
                        if (text == null) {
                                text = "";
                        }
                        currentItemLayout = new StaticLayout(text, labelPaint, widthItems,
                                widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
                                        : Layout.Alignment.ALIGN_CENTER, 1, 20, false);
                } else if (isScrolling) {
                        // Discarded during a scroll, because itemsLayout already contains the
                        // current text then.
                        currentItemLayout = null;
                } else {
                        currentItemLayout.increaseWidthTo(widthItems);
                }

                // Label layouts are made only when measuring left the label some width.
                if (widthLabel > 0) {
                        if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
                                labelLayout = new StaticLayout(label, labelPaint,
                                        widthLabel, Layout.Alignment.ALIGN_NORMAL, 1, 20, false);
                        } else {
                                labelLayout.increaseWidthTo(widthLabel);
                        }
                }
        }

        @Override
        protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                if (itemsLayout == null) {
                        // maxWidth of 0 means no measure has happened yet, so the actual view
                        // width is measured as EXACTLY; otherwise the layouts are rebuilt with the
                        // widths from the last measure.
                        if (maxWidth == 0) {
                                measureWidth(getWidth(), MeasureSpec.EXACTLY);
                        } else {
                                createLayouts(maxWidth, labelWidth);
                        }
                }
                if (maxWidth > 0) {
                        canvas.save();

                        // Moves right by the 20 px margin and up by the item padding before
                        // drawing the text.
                        canvas.translate(20, -itemPadding);
                        drawItems(canvas);
                        drawLabels(canvas);

                        canvas.restore();
                }

                // The center band and shadows are drawn even when there is no text to draw.
                drawCenter(canvas);
                drawShadows(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                // Runs first because it builds itemsLayout, which computeHeight below needs in
                // order to return a non-zero height.
                int width = measureWidth(widthSize, widthMode);

                int height;
                if (heightMode == MeasureSpec.EXACTLY) {
                        height = heightSize;
                } else {
                        height = computeHeight(itemsLayout);
                        if (heightMode == MeasureSpec.AT_MOST) {
                                height = Math.min(height, heightSize);
                        }
                }

                setMeasuredDimension(width, height);
        }

        /**
         * Draws shadows on top and bottom of control
         *
         * @param canvas
         *            the canvas for drawing
         */
        private void drawShadows(Canvas canvas) {
                // Each shadow covers two rows' worth of height: 200 px with 5 visible items gives
                // 200 / 5 * 2 = 80 px.
                topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems * 2);
                topShadow.draw(canvas);

                bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems * 2, getWidth(), getHeight());
                bottomShadow.draw(canvas);
        }

        /**
         * Draws value and label layout
         *
         * @param canvas
         *            the canvas for drawing
         */
        private void drawItems(Canvas canvas) {
                canvas.save();

                canvas.translate(0, - (itemsLayout.getLineTop(1)) + scrollOffset);
                valuePaint.setColor(0xF0333333);
                valuePaint.drawableState = getDrawableState();
                itemsLayout.draw(canvas);

                canvas.restore();
        }

        /**
         * Draws label
         *
         * @param canvas
         *            the canvas for drawing
         */
        private void drawLabels(Canvas canvas) {

        	labelPaint.setColor(0xF0333333);
        	labelPaint.drawableState = getDrawableState();

                Rect bounds = new Rect();
                itemsLayout.getLineBounds(visibleItems / 2, bounds);

                // draw label
                if (labelLayout != null) {
                        canvas.save();
                        // The label sits 8 px to the right of the items column.
                        canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
                        labelLayout.draw(canvas);
                        canvas.restore();
                }

                // draw current value
                if (currentItemLayout != null) {
                        canvas.save();
                        // Adding scrollOffset makes the current value move together with the other
                        // rows.
                        canvas.translate(0, bounds.top + scrollOffset);
                        currentItemLayout.draw(canvas);
                        canvas.restore();
                }

        }

        /**
         * Draws center val
         * @param canvas the canvas for drawing
         */
        private void drawCenter(Canvas canvas) {
        		int centerY = getHeight() / 2 ;
        		int offset = getItemHeight() / 2 ;
                // The band is one item high and centered on the view's vertical middle.
                centerDrawable.setBounds(0, centerY - offset, getWidth(), centerY + offset);
                centerDrawable.draw(canvas);
        }
        /**
         * Returns text item by index
         *
         * @param index
         *            the item index
         * @return the item or null
         */
        private String getItemText(int index) {
                String ret = null;
                if (adapter != null && adapter.getItemsCount() != 0) {
                        int count = adapter.getItemsCount();
                        // Cyclic indexes wrap (with 10 items, -1 gives 9 and 11 gives 1). A
                        // non-cyclic index outside the range returns null, which becomes an empty
                        // line.
                        if ((index >= 0 && index < count) || cyclic) {
                                while (index < 0) {
                                        index += count;
                                }
                                index %= count;
                                ret = adapter.getItem(index);
                        }
                }

                return ret;
        }

        /**
         * Builds text depending on current value
         *
         * @param useCurrentValue
         * @return the text
         */
        private String buildItemsText(boolean useCurrentValue) {
                StringBuilder sb = new StringBuilder();

                // With 5 visible items addItems is 3, giving 7 lines from currentItem - 3 to
                // currentItem + 3, joined by 6 newlines.
                int addItems = visibleItems / 2 + 1;
                
                for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
                        // When useCurrentValue is false, the current line is left empty but keeps
                        // its newline, so the other lines do not shift.
                        if (useCurrentValue || i != currentItem) {
                                String text = getItemText(i);
                                if (text != null) {
                                        sb.append(text);
                                }
                        }

                        if (i < currentItem + addItems) {
                                sb.append("\n");
                        }
                }
                return sb.toString();
        }

        /**
         * Invalidates layouts
         */
        private void clearLayouts() {
                // Also zeroes scrollOffset, so any partial scroll is lost.
                itemsLayout = null;
                currentItemLayout = null;
                scrollOffset = 0;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
                // The gesture detector sees every event first; a finger-up it did not consume
                // starts the snap. Returning true keeps the view receiving the rest of the
                // gesture.
                if (getAdapter() != null && !gestureDetector.onTouchEvent(event)
                                && event.getAction() == MotionEvent.ACTION_UP) {
                        finishScrolling();
                }

            return true;
        }

        /**
         * Scroll the wheel
         *
         * @param delta
         *            the scrolling value
         */
        void doScroll(int delta) {
                scrollOffset += delta;

                
                // Whole rows scrolled, using integer division that truncates toward zero: offset
                // 95 with 40 px rows gives 2, and -95 gives -2. A positive offset moves toward
                // lower indexes.
                int count = scrollOffset / getItemHeight();
                
                int pos = currentItem - count;
                // Cyclic mode wraps the position. During a non-cyclic scroll the position is
                // clamped and count is set to the rows actually moved; otherwise only the position
                // is clamped.
                if (cyclic && adapter.getItemsCount() > 0) {
                        while (pos < 0) {
                                pos += adapter.getItemsCount();
                        }
                        pos %= adapter.getItemsCount();
                    
                } else if (isScrolling) {
                        if (pos < 0) {
                                count = currentItem;
                                pos = 0;
                        } else if (pos >= adapter.getItemsCount()) {
                                // For example, 10 items, currentItem 8 and count -4 give pos 12,
                                // so count becomes 8 - 10 + 1 = -1 and pos becomes 9.
                                count = currentItem - adapter.getItemsCount() + 1;
                                pos = adapter.getItemsCount() - 1;
                        }
                } else {
                        pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
                }

                // Saved because setCurrentItemWithAnimation calls clearLayouts, which zeroes
                // scrollOffset.
                int offset = scrollOffset;
                if (pos != currentItem) {
                        setCurrentItemWithAnimation(pos, false);
                } else {
                        invalidate();
                }

                // Keeps only the leftover part of a row: 95 - 2 * 40 = 15.
                scrollOffset = offset - getItemHeight() * count;
                if (scrollOffset > getHeight()) {
                        // Large offsets are folded back: with a 200 px view, 450 becomes 450 % 200
                        // + 200 = 250.
                        scrollOffset = scrollOffset % getHeight() + getHeight();
                }
        }

        /**
         * Cancels current scrolling
         */
        final void cancelMessages() {
                handler.removeMessages(scrollMessage);
                handler.removeMessages(flingMessage);
        }

        /**
         * Sets next message to handler
         *
         * @param message
         *            the message
         */
        final void setNextMessage(int message) {
                // Cancels both pending message kinds first, so only the newly posted step remains
                // queued.
                cancelMessages();
                handler.sendEmptyMessage(message);
        }

        /**
         * Starts scrolling
         */
        final void startScrolling() {
                // Only the first start of a scroll notifies listeners.
                if (!isScrolling) {
                        isScrolling = true;
                        notifyScrollingStarted();
                }
        }

        /**
         * Finishes scrolling
         */
        final void finishScrolling() {
                if (adapter != null) {
                        lastScrollOffset = 0;
                        int offset = scrollOffset;
                        int itemHeight = getItemHeight();
                        // True when there is a row in the direction of the offset: a positive
                        // offset needs a row before the current one, and a negative offset needs
                        // one after it.
                        boolean needToIncrease = offset > 0 ? currentItem > 0
                                        : currentItem < adapter.getItemsCount() - 1;
                        // Past half a row, the distance is moved to the neighbouring row: offset
                        // 25 with 40 px rows becomes 25 - 41 = -16. Otherwise the offset itself is
                        // used as the settle distance.
                        if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
                                if (offset < 0)
                                        offset += itemHeight + 1;
                                else
                                        offset -= itemHeight + 1;
                        }
                        // A remainder of 1 px or less ends the scroll at once without any
                        // animation.
                        if (Math.abs(offset) > 1) {
                                scroller.startScroll(0, 0, 0, offset, 400);
                                setNextMessage(flingMessage);
                        } else {
                                stopScrolling();
                        }
                }
        }

        /**
         * Handles messages
         */
        Handler handler = new WheelScrollHandler(WheelView.this);


        /**
         * Gesture listener
         */
        private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(WheelView.this);

}
