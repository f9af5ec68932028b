/*
 * Custom FrameLayout that inflates its own layout, binds its child views through the _ViewBinding
 * class, and shows a download's status over a cover image. It uses an arc progress ring, a status
 * icon and text, a white overlay whose alpha follows the state, a play button once complete, and a
 * continue-watch bar. setDownloadProgress takes a 0 to 1 fraction, updates the widgets, and
 * records state and progress; showResumeState switches to the resume look with state 2.
 * refreshCoverAlpha reads both fields to set the overlay, and loadCover queues it after starting
 * the cover load.
 */
package com.zentevia.asiaplay.dtw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.github.lzyzsd.circleprogress.ArcProgress;

public class CPDownloadProgressIndicatorView extends FrameLayout {

    @BindView(R.id.dtw_list_item_pic)
    public ImageView mDtwListItemCoverPic;
    @BindView(R.id.dtw_list_item_pic_cover)
    public View mItemPicCover;
    @BindView(R.id.dtw_list_item_download_indicator_container)
    public RelativeLayout mDtwListItemDownloadIndicatorContainer;
    @BindView(R.id.dtw_download_progress)
    public ArcProgress mDtwDownloadProgress;
    @BindView(R.id.dtw_download_status_indicator_icon)
    public ImageView mDtwDownloadStatusIndicatorIcon;
    @BindView(R.id.dtw_task_status)
    public TextView mDtwTaskStatusTxt;
    @BindView(R.id.dtw_list_item_downloaded_container)
    public RelativeLayout mDtwListItemDownloadContainer;
    @BindView(R.id.dtw_list_item_mini_play_btn)
    public ImageView mDtwListItemMiniPlayImg;
    @BindView(R.id.continue_watch_progress)
    public ProgressBar mContinueWatchBar;
    /**
     * Last fraction passed to setDownloadProgress, from 0 to 1. showResumeState and
     * refreshCoverAlpha read it but never write it.
     */
    public float progress;
    // 下載中 0, 未開始 1, 暫停 2, 下載完成 3
    public int state;
    /**
     * Set by loadCover and reused by showResumeState to reload the image; it is null until
     * loadCover runs.
     */
    public String coverUrl;

    /**
     * Only the XML-inflation constructor exists, and it passes 0 as defStyleAttr.
     */
    public CPDownloadProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public  void loadCover(String coverUrl){
        try {
            getContext().getApplicationContext();
            this.coverUrl=coverUrl;
            // The placeholder is set before the load starts, so the previous image is cleared
            // while the new one loads.
            mDtwListItemCoverPic.setImageResource(R.drawable.d4_image);

            //載入封面
            BaseImageLoader loader=new PosterImageLoader();
            loader.setUrl(this.coverUrl);
            loader.setImageView(mDtwListItemCoverPic);
            loader.load();

            // post runs refreshCoverAlpha later on the UI thread, so it uses whatever state and
            // progress are set by then.
            post(new Runnable() {
                @Override
                public void run() {

                    refreshCoverAlpha();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root adds the layout's children to this view. Binding must come
        // after, because the binding looks each child up by id and throws if one is absent.
        LayoutInflater.from(context).inflate(R.layout.download_task_progress_indicator_view, this);
        // 綁定view
        ButterKnife.bind(this);


        // 初始隱藏 mini 播放器按鈕
        mDtwListItemMiniPlayImg.setVisibility(GONE);
        // 顯示百分比過程
        mDtwListItemDownloadIndicatorContainer.setVisibility(VISIBLE);
        mDtwListItemDownloadContainer.setVisibility(GONE);
        // 初始顯示暫停文字
        mDtwTaskStatusTxt.setText(getResources().getString(R.string.general_pause));
        mDtwTaskStatusTxt.setVisibility(VISIBLE);
        // 設定進度環角度與旋轉
        mDtwDownloadProgress.setArcAngle(360);
        mDtwDownloadProgress.setRotation(180);



    }

    public    void showResumeState(){
        try {
            state=2;
            // 隱藏 mini 播放器按鈕
            mDtwListItemMiniPlayImg.setVisibility(GONE);

            mDtwListItemDownloadContainer.setVisibility(GONE);

            // 更新進度條
            mDtwDownloadProgress.setVisibility(View.VISIBLE);
            // The cast truncates, so a progress of 0.429 becomes 42.
            mDtwDownloadProgress.setProgress((int) (progress * 100));


            // 顯白色遮罩
            mItemPicCover.setVisibility(View.VISIBLE);
            // 0.85 is denser than the 0.7 used elsewhere, and a later refreshCoverAlpha call with
            // state 2 sets the alpha back to 0.7.
            mItemPicCover.setAlpha(0.85f);

            // 顯示百分比過程與繼續文字
            mDtwListItemDownloadIndicatorContainer.setVisibility(View.VISIBLE);
            mDtwTaskStatusTxt.setText(getResources().getString(R.string.general_resume));
            mDtwTaskStatusTxt.setVisibility(VISIBLE);
            mDtwDownloadStatusIndicatorIcon.setImageResource(R.drawable.dtw_btn);


            //載入封面
            BaseImageLoader loader=new PosterImageLoader();
            loader.setUrl(coverUrl);
            loader.setImageView(mDtwListItemCoverPic);
            loader.load();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateContinueWatchProgress( int progress,int max){
        if(mContinueWatchBar!=null){
            // A max of 0 or less hides the bar, as with (30, 0), while (30, 120) shows the bar a
            // quarter full.
            if(max>0){
                mContinueWatchBar.setVisibility(View.VISIBLE);
                mContinueWatchBar.setMax(max);
                mContinueWatchBar.setProgress(progress);
            }else{
                //隱藏
                mContinueWatchBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Below 1.0, it shows the overlay at 0.7 and the ring, and sets state 1 at exactly 0 or state
     * 0 otherwise. At 1.0 or above, it sets state 3, hides the overlay and indicator, and shows
     * the play icon. Example: 0.5 gives a ring value of 50, state 0, and the pause icon and text.
     */
    public void setDownloadProgress(float progress) {


        // 未下載過程中, item cover 進行0.7色度白遮罩
        // 下載到100%下載完成,item cover 取消顯示白色遮罩

        if (progress < 1.0f) {
            // 顯白色遮罩
            mItemPicCover.setVisibility(View.VISIBLE);
            mItemPicCover.setAlpha(0.7f);

            // 隱藏 mini 播放器按鈕
            mDtwListItemMiniPlayImg.setVisibility(GONE);

            mDtwListItemDownloadContainer.setVisibility(GONE);

            // 顯示百分比過程， 更新進度條
            mDtwDownloadProgress.setProgress((int) (progress * 100));
            mDtwDownloadProgress.setVisibility(View.VISIBLE);


            if (progress == 0.0f) {
                state = 1;
            } else {
                state = 0;
            }


        } else {
            state = 3;

            // 顯示 mini 播放器按鈕
            mItemPicCover.setVisibility(GONE);
            mDtwListItemMiniPlayImg.setVisibility(View.VISIBLE);

            mDtwListItemDownloadIndicatorContainer.setVisibility(GONE);
            mDtwListItemDownloadContainer.setVisibility(View.VISIBLE);

            mDtwTaskStatusTxt.setText("");
            mDtwTaskStatusTxt.setVisibility(GONE);
            mDtwDownloadStatusIndicatorIcon.setImageResource(R.drawable.mini_play_btn);

        }

        // At exactly 0 this block is skipped, so the icon, indicator visibility and text keep
        // whatever was shown before.
        if (progress > 0 && progress < 1.0f) {

            // 顯示百分比過程與暫停icon
            mDtwDownloadStatusIndicatorIcon.setImageResource(R.drawable.download_pause_icn);
            mDtwListItemDownloadIndicatorContainer.setVisibility(View.VISIBLE);
            mDtwTaskStatusTxt.setText(getResources().getString(R.string.general_pause));
            mDtwTaskStatusTxt.setVisibility(VISIBLE);
        }

        // Stored last, after the widgets are updated, so a later refreshCoverAlpha sees the new
        // value.
        this.progress = progress;


    }

    public void refreshCoverAlpha() {

        // State 2 always gets the 0.7 overlay. Otherwise the overlay is hidden only when the
        // stored progress equals exactly 1.0f, and every other value gets alpha 0.7.
        float progress = this.progress;
        if (state == 2) {
            // 顯示cover白色遮罩
            mItemPicCover.setVisibility(View.VISIBLE);
            mItemPicCover.setAlpha(0.7f);
        } else if (progress == 1.0f) {
            mItemPicCover.setVisibility(GONE);
        } else {
            mItemPicCover.setVisibility(View.VISIBLE);
            mItemPicCover.setAlpha(0.7f);

        }
    }
}
