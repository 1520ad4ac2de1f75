/*
 * Builds one page per functional-location classification as a new RecyclerView of its
 * characteristics, adds it to the container and returns it as the page key. isViewFromObject and
 * destroyItem both rely on that returned object being the view itself.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalvetro.myjobcard.types.ctentities.FLCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.FLClassificationSet;

import java.util.ArrayList;

/**
 * One page per classification of a functional location, each listing that classification's characteristics.
 */
public class FLClassificationsTabAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<FLClassificationSet> classifications;

    public FLClassificationsTabAdapter(Context context, ArrayList<FLClassificationSet> classifications) {
        this.context = context;
        this.classifications = classifications;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return classifications == null ? 0 : classifications.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FLClassificationSet classification = classifications.get(position);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CharacteristicsAdapter(context,
                FLCharacteristics.getCharacteristics(classification, classification.getFunctionalLoc()), true) {
            @Override
            public void onSaveSuccess() {
                // This redraws only this page's characteristic rows; the pager keeps its pages.
                notifyDataSetChanged();
            }
        });
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
