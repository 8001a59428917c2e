/*
 * Base for fragment pager adapters, plus a static helper that registers an observer on any
 * PagerAdapter; the nested abstract observer type narrows the platform DataSetObserver for that
 * helper.
 */
package android.support.v4.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class FragmentPagerAdapterCompat extends FragmentPagerAdapter {
    public static abstract class DataSetObserver extends android.database.DataSetObserver {
    }

    public FragmentPagerAdapterCompat(FragmentManager fm) {
        super(fm);
    }

    public static void setDataSetObserver(PagerAdapter pagerAdapter, DataSetObserver dataSetObserver) {
        pagerAdapter.registerDataSetObserver(dataSetObserver);
    }
}
