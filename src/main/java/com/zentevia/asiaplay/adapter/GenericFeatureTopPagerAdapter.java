/*
 * Presents a program list as an effectively endless pager. getCount reports Integer.MAX_VALUE, and
 * getItem wraps each position onto the list with a modulo. Each page is a GenericFeatureTopPage
 * built from a FeatureTopModel, and it is stored in pageCache under its pager position, where
 * getCachedPage can look it up. The override a removes that entry before passing the call to the
 * superclass.
 */
package com.zentevia.asiaplay.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.model.home.FeatureTopModel;
import com.zentevia.asiaplay.page.GenericFeatureTopPage;

import java.util.ArrayList;
import java.util.HashMap;

public class GenericFeatureTopPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<GenericProgramModel> models;
    public HashMap<Integer, GenericFeatureTopPage> pageCache = new HashMap<>();

    public GenericFeatureTopPagerAdapter(FragmentManager fragmentManager, ArrayList<GenericProgramModel> models) {
        super(fragmentManager);
        this.models = models;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Drops the cached page for this position, so getCachedPage returns null for it from then
        // on.
        if (pageCache.get(position) != null) {
            pageCache.remove(position);
        }
        super.a(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        FeatureTopModel model = null;
        int listSize = 0;
        if (models != null) {
            listSize = models.size();
        }

        int itemPosition = position;
        // Example: with 5 models, position 12 shows model 2. A null or empty list leaves model
        // null, and itemPosition equals the raw position.
        if ((models != null) && (listSize > 0)) {
            itemPosition = position % listSize;
            // A null entry also leaves model null for the page.
            if (models.get(itemPosition) != null) {
                String posterUrl = GenericModelUtils.getPosterUrl(models.get(itemPosition), GenericPosterResolutionType.LARGE);
                model = new FeatureTopModel();
                model.setId(models.get(itemPosition).id);
                model.setType(models.get(itemPosition).type);
                model.setPosterUrl(posterUrl);
                model.setTags(models.get(itemPosition).tags);
                model.setTitleEng(models.get(itemPosition).titleEng);
            }
        }

        GenericFeatureTopPage fragment = GenericFeatureTopPage.newInstance(model, itemPosition);
        // Replaces any page cached earlier under the same pager position.
        pageCache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The very large count lets the pager keep scrolling while getItem wraps positions back
        // onto the list.
        return Integer.MAX_VALUE;
    }

    public GenericFeatureTopPage getCachedPage(int position) {
        return pageCache.get(position);
    }
}
