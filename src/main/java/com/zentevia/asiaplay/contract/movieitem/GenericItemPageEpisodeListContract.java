/*
 * Drives the episode list of an item page: it owns a RecyclerView found in the given container,
 * installs a GenericItemPageEpisodeListAdapter, feeds it the children of the bound program and
 * passes on that program's continue-watch records. setup must run first, because later calls cast
 * and use the adapter it installs. Continue-watch data arrives as a series object and is parsed
 * into a two-level map of seasons, then episodes. bindProgram applies that data on the first bind
 * and reloads the list whenever a different program object is bound, while loadedCount and
 * isSmallList record how many children were handed over and whether the count is under a fixed
 * limit.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model2.EpisodeContinueWatch;
import com.zentevia.asiaplay.cloud.model2.SeasonContinueWatch;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration;
import com.zentevia.asiaplay.helper.ActivityGettable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GenericItemPageEpisodeListContract {
    public ViewGroup container;
    public Context appContext;
    public RecyclerView episodeList;
    public ActivityGettable activityGettable;
    public List<GenericProgramModel> children;
    public int loadedCount = 0;
    /**
     * Outer keys are season ids and inner keys episode ids; lookups use the current program's id
     * as the outer key. It can become null through setContinueWatchMap.
     */
    public HashMap<String, HashMap<String, EpisodeContinueWatch>> continueWatchMap = new HashMap<>();
    /**
     * Becomes true after the first program bind; until then bindProgram also applies the
     * continue-watch data passed to it.
     */
    public boolean initialized;
    /**
     * Compared by reference in bindProgram to decide whether the list must be reloaded.
     */
    public GenericProgramModel currentProgram;
    public AtomicBoolean isSmallList = new AtomicBoolean(false);
    public Handler mainHandler;

    public GenericItemPageEpisodeListContract(Context context, ActivityGettable activityGettable, ViewGroup container) {
        appContext = context.getApplicationContext();
        this.container = container;
        // The container must hold a RecyclerView with id episode_list; the other methods use it
        // without a null check.
        this.episodeList = (RecyclerView) container.findViewById(R.id.episode_list);
        mainHandler = new Handler(Looper.getMainLooper());
        this.activityGettable = activityGettable;
    }

    /**
     * A null series gives null and a series without a season list gives an empty map; null seasons
     * and episodes are skipped, a season without episodes still gets an empty inner map, and a
     * repeated id keeps the last record.
     */
    public static HashMap<String, HashMap<String, EpisodeContinueWatch>> parseContinueWatch(ContinueWatchOfSeries series) {
        if (series != null) {
            HashMap<String, HashMap<String, EpisodeContinueWatch>> map = new HashMap<>();
            if (series.seansonList != null) {
                for (SeasonContinueWatch season : series.seansonList) {
                    if (season != null) {
                        HashMap<String, EpisodeContinueWatch> subMap = new HashMap<>();
                        if (season.episodeList != null) {
                            for (EpisodeContinueWatch episode : season.episodeList) {
                                if (episode != null) {
                                    subMap.put(episode.episodeId, episode);
                                }
                            }
                        }
                        map.put(season.seasonId, subMap);
                    }
                }
            }
            return map;
        }
        return null;
    }

    public void setContinueWatchMap(HashMap<String, HashMap<String, EpisodeContinueWatch>> map) {
        // Stored as given, null included; only the current program's inner map goes to the
        // adapter, and with no program yet bindProgram hands it over later.
        continueWatchMap = map;
        if (continueWatchMap != null && currentProgram != null) {
            HashMap<String, EpisodeContinueWatch> itemMap = map.get(currentProgram.id);
            GenericItemPageEpisodeListAdapter itemPageEpisodeListAdapter = (GenericItemPageEpisodeListAdapter) episodeList.getAdapter();
            if (itemPageEpisodeListAdapter != null) {
                itemPageEpisodeListAdapter.setContinueWatchMap(itemMap);
            }
        }
    }

    public void refresh() {
        scrollToTop();
        GenericItemPageEpisodeListAdapter adapter = (GenericItemPageEpisodeListAdapter) episodeList.getAdapter();
        if (adapter != null) {
            // The width is recomputed before the full rebind so synopsis layout matches the list's
            // current size.
            adapter.updateItemWidth(episodeList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setup(int height, OnGenericItemClickListener<GenericProgramModel> itemClickListener) {
        initRecyclerView(itemClickListener);
        // setup must run before populateList or bindProgram, which cast and use the adapter
        // created by initRecyclerView.
        episodeList.getLayoutParams().height = height;
    }

    public void populateList(List<GenericProgramModel> children, boolean reload) {
        int size = children != null ? children.size() : 0;
        int autoLoadMaxLimit = 500;
        // The list counts as small below 500 children: 120 children sets it true, 500 sets it
        // false.
        isSmallList.set(size < autoLoadMaxLimit);
        GenericItemPageEpisodeListAdapter adapter = (GenericItemPageEpisodeListAdapter) episodeList.getAdapter();
        // reload replaces the rows and resets loadedCount to the new size; otherwise children are
        // appended and added to the count, so a reload of 20 followed by an append of 10 leaves
        // 30.
        if (reload) {
            loadedCount = 0;
            adapter.clearPrograms();
            adapter.setPrograms(children);
            if (children != null) {
                loadedCount = children.size();
            }
        } else {
            adapter.addPrograms(children);
            if (children != null) {
                loadedCount += children.size();
            }
        }
    }

    public void initRecyclerView(OnGenericItemClickListener<GenericProgramModel> itemClickListener) {
        // Vertical, non-reversed list with fixed spacing between rows; each call installs a fresh
        // adapter, dropping the rows and continue-watch data held by the old one.
        episodeList.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
        episodeList.addItemDecoration(new SpacingLinearItemDecoration(episodeList.getResources().getDimensionPixelSize(R.dimen.episode_list_divider_height)));
        GenericItemPageEpisodeListAdapter adapter = new GenericItemPageEpisodeListAdapter(appContext, itemClickListener);
        episodeList.setAdapter(adapter);
    }

    public final void loadChildren(GenericProgramModel item, boolean reload) {
        // A null item leaves the list unchanged.
        if (item == null) {
            return;
        }
        List<GenericProgramModel> children = item.children;
        setProgramList(children, reload);
    }

    public void setProgramList(List<GenericProgramModel> children, boolean reload) {
        // The same list object is kept here and handed to the adapter.
        this.children = children;
        populateList(children, reload);
    }

    public void scrollToTop() {
        this.episodeList.scrollToPosition(0);
    }

    public void bindProgram(ContinueWatchOfSeries continueWatchOfSeries, final GenericProgramModel program) {
        // Continue-watch data is applied here only before the first bind; later updates must come
        // through applyContinueWatch or setContinueWatchMap.
        if (!initialized && continueWatchOfSeries != null) {
            applyContinueWatch(continueWatchOfSeries);
        }
        // A different object reloads the list even if it has the same id, while the same object
        // only rebinds the rows, for example to show new progress data.
        if (currentProgram != program) {
            currentProgram = program;
            loadedCount = 0;
            GenericItemPageEpisodeListAdapter adapter = (GenericItemPageEpisodeListAdapter) episodeList.getAdapter();
            if (adapter != null) {
                // Clearing and resetting first leaves no rows or counts from the previous program
                // while the new children load.
                adapter.clearPrograms();
            }
            isSmallList.set(false);
            loadChildren(program, true);
            if (continueWatchMap != null && adapter != null) {
                // A program with no entry gets null, which clears all progress in the adapter.
                HashMap<String, EpisodeContinueWatch> map = continueWatchMap.get(program.id);
                adapter.setContinueWatchMap(map);
            }
            initialized = true;
        } else {
            GenericItemPageEpisodeListAdapter adapter = (GenericItemPageEpisodeListAdapter) episodeList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void applyContinueWatch(ContinueWatchOfSeries continueWatchOfSeries) {
        // A null series parses to null, which clears the stored map but leaves the adapter's
        // progress as it was.
        setContinueWatchMap(parseContinueWatch(continueWatchOfSeries));
    }
}
