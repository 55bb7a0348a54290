/*
 * Abstract base for a paging adapter. Subclasses must give the page count and match a page view to
 * its key object, and must override the item creation and removal hooks for them to work. Each
 * ViewGroup overload forwards to the matching View overload, so a subclass may override either
 * form. Observers are kept in a DataSetObservable.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private DataSetObservable observers = new DataSetObservable();
    public abstract int getCount();
    public abstract boolean isViewFromObject(View view, Object object);
    public float getPageWidth(int position) {
        return 1.f;
    }
    public float getPageWeight(int position) {
        return 1.f;
    }
    public int getItemPosition(Object object) {
        // Returns -1 for any object unless overridden.
        return -1;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }
    /**
     * Reached through the ViewGroup overload when neither form is overridden, and then throws.
     */
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }
    /**
     * The same rule applies to removal: overriding neither destroyItem form makes this throw.
     */
    public void destroyItem(View container, int position, Object object) {throw new UnsupportedOperationException(
            "Required method destroyItem was not overridden");
    }

    public void startUpdate(ViewGroup container)
    {
        startUpdate((View)container);
    }

    public void finishUpdate(ViewGroup container){
        finishUpdate((View)container);
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        destroyItem((View)container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        setPrimaryItem((View)container, position, object);
    }

    public void startUpdate(View container) {
    }
    public void finishUpdate(View container) {
    }
    /**
     * No state is saved by default, and restoreState ignores what it is given.
     */
    public Parcelable saveState() {
        return null;
    }
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    public void setPrimaryItem(View container, int position, Object object) {}
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {observers.unregisterObserver(observer);
    }
}
