/*
 * Loads the five bitmaps a playlist share card needs: the author photo cropped to a circle, the
 * playlist photo, and the posters of the first three playlist items. All five image requests start
 * before any result is awaited, so the downloads run side by side, and the waits then block one
 * after another. Any failed, missing or null load yields a null bitmap rather than an error, and
 * the results are packed into a ShareCardBitmaps value.
 */
package com.zentevia.asiaplay.fragment.social.sharecard;

import android.graphics.Bitmap;

import com.zentevia.asiaplay.model.social.SharedCardPlaylistMediaItemUIModel;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel;

import java.util.List;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import unnamed.GlideImageRequest2;
import unnamed.ImageScaleType;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment$obtainCardImages$2", f = "SocialPersonalPlaylistShareCardFragment.kt", l = {}, m = "invokeSuspend")
public final class ObtainCardImagesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super SocialPersonalPlaylistShareCardFragment.ShareCardBitmaps>, Object> {
  public final SharedCardPlaylistUIModel playlist;
  public final SocialPersonalPlaylistShareCardFragment fragment;

  // The 2 given to the parent is the lambda's arity, matching the scope and continuation
  // parameters of invoke.
  public ObtainCardImagesCoroutine(Continuation $completion, SocialPersonalPlaylistShareCardFragment frag, SharedCardPlaylistUIModel playlist) {
    super(2, $completion);
    this.playlist = playlist;

    this.fragment = frag;
  }

  @Override
  public final Continuation<Unit> create(Object $value, Continuation<?> $completion) {
    return (Continuation<Unit>) (Continuation) new ObtainCardImagesCoroutine($completion
        , fragment
        , playlist
    );
  }

  @Override
  public final Object invoke(CoroutineScope p1, Continuation<? super SocialPersonalPlaylistShareCardFragment.ShareCardBitmaps> p2) {
    // Builds a new instance through create and runs its body at once, with Unit as the resume
    // value.
    return ((ObtainCardImagesCoroutine) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Rethrows if the coroutine was resumed with a failure, before any work is done.
    ResultKt.throwOnFailure($result);

    SocialPersonalPlaylistShareCardFragment that = this.fragment;
    SharedCardPlaylistUIModel playlist= this.playlist;
    String authorPhotoUrl = playlist.authorPhotoUrl;
    String photoUrl = playlist.photoUrl;
    List<SharedCardPlaylistMediaItemUIModel> items = playlist.playlistItemList;
    // Missing positions give a null URL: with two items, the third poster URL is null and its
    // request is still built with that null URL.
    SharedCardPlaylistMediaItemUIModel item = CollectionsKt.firstOrNull(items);
    String firstItemUrl = item != null ? item.posterUrl : null;
    item = (SharedCardPlaylistMediaItemUIModel) CollectionsKt.getOrNull(items, 1);
    String secondItemUrl = item != null ? item.posterUrl : null;
    item = (SharedCardPlaylistMediaItemUIModel) CollectionsKt.getOrNull(items, 2);
    String thirdItemUrl = item != null ? item.posterUrl : null;

    GlideImageRequest2 authorPicRequest = new GlideImageRequest2(that.I0());
    authorPicRequest.imageUrl = authorPhotoUrl;
    // Only the author photo is circle-cropped; the other four requests keep whatever scale type
    // the request has by default.
    authorPicRequest.setScaleType(ImageScaleType.Type.CIRCLE_CROP);
    Future<Bitmap> authorPicFuture = authorPicRequest.loadBitmap();

    GlideImageRequest2 playlistImageRequest = new GlideImageRequest2(that.I0());
    playlistImageRequest.imageUrl = photoUrl;
    Future<Bitmap> playlistImageFuture = playlistImageRequest.loadBitmap();

    GlideImageRequest2 firstImageRequest = new GlideImageRequest2(that.I0());
    firstImageRequest.imageUrl = firstItemUrl;
    Future<Bitmap> firstImageFuture = firstImageRequest.loadBitmap();

    GlideImageRequest2 secondImageRequest = new GlideImageRequest2(that.I0());
    secondImageRequest.imageUrl = secondItemUrl;
    Future<Bitmap> secondImageFuture = secondImageRequest.loadBitmap();

    GlideImageRequest2 thirdImageRequest = new GlideImageRequest2(that.I0());
    thirdImageRequest.imageUrl = thirdItemUrl;
    Future<Bitmap> thirdImageFuture = thirdImageRequest.loadBitmap();

    Bitmap authorPicBitmap = null;
    // Future.get blocks the running thread until each load finishes, and each catch keeps one
    // failed image from losing the others.
    try {
      authorPicBitmap = authorPicFuture != null ? authorPicFuture.get() : null;
    } catch (Exception unused) {
    }
    Bitmap playlistImage = null;
    try {
      playlistImage = playlistImageFuture != null ? playlistImageFuture.get() : null;
    } catch (Exception unused2) {
    }
    Bitmap firstImage = null;
    try {
      firstImage = firstImageFuture != null ? firstImageFuture.get() : null;
    } catch (Exception unused3) {
    }
    Bitmap secondImage = null;
    try {
      secondImage = secondImageFuture != null ? secondImageFuture.get() : null;
    } catch (Exception unused4) {
    }
    Bitmap thirdImage = null;
    try {
      thirdImage = thirdImageFuture != null ? thirdImageFuture.get() : null;
    } catch (Exception unused5) {
    }
    // The bitmaps are passed in the order author, playlist, then the first to third posters.
    SocialPersonalPlaylistShareCardFragment.ShareCardBitmaps result = new SocialPersonalPlaylistShareCardFragment.ShareCardBitmaps(authorPicBitmap, playlistImage, firstImage, secondImage, thirdImage);
    return result;
  }
}
