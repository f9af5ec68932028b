/*
 * Shows the programs on the downloads list as movie cards. updateWithDownloads copies the title
 * and image URL from each stored download task onto the wrap with the same id, matched through
 * obtainProgramIdByProgramType. Binding sets the poster and title through the holder and attaches
 * a single-click listener. That listener looks the program up in ProgramCacheManager. On a cache
 * miss it fetches the program from ProgramApiService, passes the result to the item click listener
 * and then caches it.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.VideoCardViewHolder;
import com.zentevia.asiaplay.cache.ProgramCacheManager;
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MyListDTWItemRecyclerViewAdapter extends ItemListSetterGetterAdapter<ProgramWrap, MyListDTWItemRecyclerViewAdapter.MyListDTWItemRecyclerViewHolder> {
    /**
     * Log tag used when binding finds no list.
     */
    public static final String TAG;
    public DataItemClickListener<ProgramWrap> itemClickListener;
    public List<ProgramWrap> programs;

    static {
        TAG = "MyListDTWItemRecyclerViewAdapter";
    }

    public MyListDTWItemRecyclerViewAdapter(Context context, List<ProgramWrap> programs, GoogleTool.OnSendECommerce eCommerceListener,
                                            DataItemClickListener<ProgramWrap> itemClickListener) {

        this.programs = programs;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Updates title and image urls of the programs from the stored download tasks.
     */
    public static ArrayList<ProgramWrap> updateWithDownloads(ArrayList<ProgramWrap> programs) {
        if (programs != null) {
            // Realm is opened here and closed in the finally block, so the task query is read only
            // inside it; the strings copied onto the wraps stay usable after close.
            Realm realm = DTWRealmMgr.getRealm();
            try {
                OrderedRealmCollectionImpl downloadTasks = CPDownloadManager.queryDownloadTasks(realm, false);
                if (null != downloadTasks && downloadTasks.f()) {
                    // Tasks are applied in query order, so if two tasks share a program id, the
                    // later one's title and image win.
                    for (DownloadTask downloadTask : (OrderedRealmCollectionImpl<DownloadTask>) downloadTasks) {
                        ProgramWrap program = findProgramById(programs, downloadTask.getProgramId());
                        if (null != program) {
                            program.title = downloadTask.getTitle();
                            // Both the medium and the large URL get the same task image.
                            program.mediumImageUrl = downloadTask.getImageUrl();
                            program.largeImageUrl = downloadTask.getImageUrl();
                        }
                    }
                }
            } finally {
                realm.close();
            }
        }
        // Returns the same list it was given, changed in place; a null list comes back null
        // without opening Realm.
        return programs;
    }

    /**
     * Linear search that returns the first match, so duplicate wraps after it are never found or
     * updated.
     */
    public static ProgramWrap findProgramById(List<ProgramWrap> programs, String programId) {
        if (programs != null) {
            Iterator<ProgramWrap> iterator = programs.iterator();
            while (iterator.hasNext()) {
                ProgramWrap item = iterator.next();
                // TextUtils.equals treats two nulls as equal, so a null programId matches the
                // first wrap whose id is also null.
                if (TextUtils.equals(item.obtainProgramIdByProgramType(), programId))
                    return item;
            }
        }
        return null;
    }

    @Override
    public List<ProgramWrap> getItemList() {
        return programs;
    }

    @Override
    public DataItemClickListener<ProgramWrap> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void setItemList(List<ProgramWrap> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    @Override
    public void recycleHolder(MyListDTWItemRecyclerViewHolder holder) {

    }

    @Override
    public boolean isInvalidItem(ProgramWrap o) {
        // No item is treated as invalid.
        return false;
    }

    @Override
    public int getItemCount() {
        return this.programs == null ? 0 : this.programs.size();
    }

    @Override
    public void bindHolder(final MyListDTWItemRecyclerViewHolder holder, final int position) {
        if (this.programs == null) {
            Log.d(TAG, "onBindViewHolder: null");
            return;
        }

        // Any exception while binding is printed and swallowed, and binding stops at that point.
        try {
            final ProgramWrap programWrap = this.programs.get(position);
            holder.bindProgram(programWrap);
            holder.bindPosition(position);
            // A new listener replaces the old one on every bind, so a click always uses the wrap
            // captured for this position.
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View v) {
                    if (programWrap == null) {
                        return;
                    }
                    // The cache is keyed by the ProgramModelUtils id; a hit answers the click at
                    // once without a network call.
                    Program program = ProgramCacheManager.getInstance().get(ProgramModelUtils.getProgramId(programWrap.program));
                    if (program != null) {
                        itemClickListener.onItemClick(v, ProgramModelUtils.toProgramWrap(program), holder.j());
                    } else {
                        final Program wrapProgram = programWrap.program;
                        // On a cache miss, the program is fetched by id and programType, and the
                        // click is answered only when the response arrives.
                        NewServiceApiGenerator.createService(ProgramApiService.class)
                                .getProgramByProgramIdAndType(ProgramModelUtils.getProgramId(wrapProgram), wrapProgram.programType)
                                .enqueue(new CompatibleApiResponseCallback<Program>() {
                                    @Override
                                    public void onSuccess(Program dataModel) {
                                        // The listener is called before the program is cached;
                                        // once cached, the next click on the same program is
                                        // answered from the cache.
                                        itemClickListener.onItemClick(v, ProgramModelUtils.toProgramWrap(dataModel), holder.j());
                                        ProgramCacheManager.getInstance().put(dataModel);
                                    }

                                    @Override
                                    public void onError(int statusCode, JSONObject errorResponse, String errorMessage, Throwable throwable) {
                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyListDTWItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_movie, parent, false);
        return new MyListDTWItemRecyclerViewHolder(itemView);
    }

    public static class MyListDTWItemRecyclerViewHolder extends VideoCardViewHolder {
        public ProgramWrap programWrap;

        public MyListDTWItemRecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.getContext();
        }

        /**
         * The poster comes from mediumImageUrl, which updateWithDownloads may have replaced with
         * the download task's image.
         */
        public void bindProgram(ProgramWrap programWrap) {
            this.programWrap = programWrap;
            if (null != programWrap) {
                BaseImageLoader posterImageLoader = new PosterImageLoader();
                posterImageLoader.setUrl(this.programWrap.mediumImageUrl);
                posterImageLoader.setImageView(imageView);
                posterImageLoader.load();
                titleText.setText(this.programWrap.title);

            } else {
                imageView.setImageResource(R.drawable.d4_image);
                titleText.setText("");
            }
        }

        public void bindPosition(final int position) {
        }
    }
}
