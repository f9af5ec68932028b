package com.zentevia.asiaplay.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.PlaybackSpeedDropdownAdapter
import com.zentevia.asiaplay.adapter.ShortDramaMediaPagerAdapter
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper
import com.zentevia.asiaplay.databinding.ActivityPortraitPlayerBinding
import com.zentevia.asiaplay.dtw.DTWManager
import com.zentevia.asiaplay.event.DeviceIdUpdatedEvent
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent
import com.zentevia.asiaplay.event.PurchaseHappenEvent
import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragment
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaPlayerHost
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.player.IUserLogPassable
import com.zentevia.asiaplay.player.PictureInPicturePlayerController
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource
import com.zentevia.asiaplay.player.layout.PortraitPlayerMainBinding
import com.zentevia.asiaplay.player.manager.PlayerManager
import com.zentevia.asiaplay.player.state.MediaBlockUIStatus
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnimationOrAudioFunction
import unnamed.UserAccountIdProvider

/**
 * The portrait (short drama) player. Callers start it with an intent whose extras hold
 * [EXTRA_PROGRAM_ID] and, optionally, the tracking [EXTRA_POSITION]; its view model loads that
 * drama and plays the episode on [mPlayerKit]. Pages opened from inside it (through its
 * navigation context) are pushed over the player with [push] and popped by back.
 */
class ShortDramaPlayerActivity : AppCompatActivity(), ShortDramaPlayerHost {

  companion object {
    const val TAG = "ShortDramaPlayerActivity"

    /** The program (drama) to play. */
    const val EXTRA_PROGRAM_ID = "extra_program_id"

    /** Where the player was opened from, for tracking. */
    const val EXTRA_POSITION = "position"

    /**
     * The speeds the app's configuration offers go into the speed dropdown, the one playing
     * marked; the speed button shows only when there are some.
     */
    @JvmStatic
    fun applyPlaySpeedRates(activity: ShortDramaPlayerActivity) {
      val rates = CommonCache.getInstance().getAppInitializedInfo()?.playSpeedRates
      activity.speedAdapter.submitList(rates)
      activity.speedAdapter.updateSpeeds(activity.mDramaPlayerViewModel.playSpeedRate, 1.0f)
      activity.mDramaPlayerViewModel.onPlaySpeedRates(rates)
    }
  }

  lateinit var binding: ActivityPortraitPlayerBinding

  /** The player screen's own views: the block shown over a blocked episode, the speed dropdown. */
  var viewHolder: PortraitPlayerMainBinding? = null

  /** The program this player shows, from [EXTRA_PROGRAM_ID]. */
  var programId: String? = null

  /** The tracking position it was opened from, from [EXTRA_POSITION]. */
  var trackingPosition: String? = null

  /** The drama's data: its episodes and play tokens. */
  lateinit var repository: ShortDramaPlayerRepository

  /** The player the episodes play on. */
  lateinit var mPlayerKit: PlayerManager

  lateinit var mDramaPlayerViewModel: ShortDramaViewModel

  /** The player view shown in picture-in-picture. */
  val mPlayerView: CPPlayerView
    get() = binding.pipPlayerView

  /** The player view of the episode page on screen, if any. */
  var mPagePlayerView: CPPlayerView? = null

  /** Where the player shows on screen, the hint picture-in-picture grows from. */
  var mPlayerGlobalVisibleRect: Rect? = null

  /** Takes the picture-in-picture window's play/pause and seek actions while in it. */
  var mPipPlayerController: PictureInPicturePlayerController? = null

  /** The episode pages, one a drama episode; swiping to a page plays its episode. */
  lateinit var mediaPagerAdapter: ShortDramaMediaPagerAdapter

  /** The index of the episode page on screen. */
  var currentEpisodeIndex = 0

  /** The speed dropdown's choices; choosing one plays the episodes at it. */
  lateinit var speedAdapter: PlaybackSpeedDropdownAdapter

  override val playerManager: PlayerManager
    get() = mPlayerKit

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPortraitPlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    viewHolder = PortraitPlayerMainBinding(binding)
    readExtras(intent?.extras)
    repository = ShortDramaPlayerRepository(
      application,
      PlayTokenDataSource(),
      SubtitleHelper.Builder(this).build(),
      AnimationOrAudioFunction(this, 1),
      UserAccountIdProvider()
    )
    // The video CMS of the environment the app runs against, as the VOD player asks it.
    mPlayerKit = PlayerManager(
      context = this,
      vcmsEnvironmentUrl = DTWManager.getVcmsEnvironmentUrl(applicationContext),
      playerView = null,
      trackingPosition = trackingPosition
    )
    mPlayerKit.initPlayer(RegionSku.getTerritoryCode())
    mDramaPlayerViewModel = ViewModelProvider(this, ShortDramaViewModelFactory(this))[ShortDramaViewModel::class.java]
    mPipPlayerController = PictureInPicturePlayerController(this) { handlePipControl(it) }
    setUpEpisodePager()
    setUpSpeedDropdown()
    programId?.let { mDramaPlayerViewModel.loadDramaPrograms(it) }
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { observePlaybackState() } }
    lifecycleScope.launch { PlaybackStateObserver(this@ShortDramaPlayerActivity).observe() }
    lifecycleScope.launch { ToastEventObserver(this@ShortDramaPlayerActivity).observe() }
    viewHolder?.setActionClickListener { onBlockAction() }
    // The drama's end cover: close leaves the player, Replay plays the drama again from its first episode.
    viewHolder?.setLeftClickListener { finishPlayer(true) }
    viewHolder?.setRightClickListener { mediaPagerAdapter.getEpisodeId(0)?.let { mDramaPlayerViewModel.onPageSelectedMedia(it) } }
    EventBus.getDefault().register(this)
    binding.actionBack.setOnClickListener { finishPlayer(true) }
    // The header stays below the status bar and any display cutout.
    observeWindowPadding(window) { top -> binding.controlHeader.updatePadding(top = top) }
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        onBack()
      }
    })
  }

  private fun readExtras(extras: Bundle?) {
    programId = extras?.getString(EXTRA_PROGRAM_ID)
    trackingPosition = extras?.getString(EXTRA_POSITION)
  }

  fun requirePlayerManager(): PlayerManager = mPlayerKit

  /**
   * The pager shows the drama's episodes, one a page; the page that comes on screen takes the
   * player and its episode is asked to play (through the play gate, as any episode).
   */
  private fun setUpEpisodePager() {
    mediaPagerAdapter = ShortDramaMediaPagerAdapter(this)
    binding.viewPagerEpisodes.orientation = ViewPager2.ORIENTATION_VERTICAL
    binding.viewPagerEpisodes.adapter = mediaPagerAdapter
    binding.viewPagerEpisodes.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        currentEpisodeIndex = position
        for (index in 0 until mediaPagerAdapter.itemCount) {
          mediaPagerAdapter.getFragmentAt(index)?.setPlaybackActive(index == position)
        }
        val episodeId = mediaPagerAdapter.getEpisodeId(position) ?: return
        if (episodeId != mDramaPlayerViewModel.currentProgramFlow.value?.id) {
          mDramaPlayerViewModel.onPageSelectedMedia(episodeId)
        }
      }
    })
    lifecycleScope.launch {
      mDramaPlayerViewModel.episodes.collect { episodes ->
        mediaPagerAdapter.updateEpisodes(episodes)
        mDramaPlayerViewModel.currentProgramFlow.value?.id?.let { scrollToEpisode(mDramaPlayerViewModel.getEpisodeIndex(it)) }
      }
    }
  }

  /** The speed button opens and closes the speed dropdown. */
  private fun setUpSpeedDropdown() {
    speedAdapter = PlaybackSpeedDropdownAdapter(" (${getString(R.string.player_speed_control_default)})") { rate ->
      mDramaPlayerViewModel.setPlaybackSpeed(rate)
      speedAdapter.updateSpeeds(rate.rate, 1.0f)
      viewHolder?.hideDropdownAnimated()
    }
    binding.playbackSpeedDropdown.layoutManager = LinearLayoutManager(this)
    binding.playbackSpeedDropdown.adapter = speedAdapter
    viewHolder?.hideDropdown()
    binding.playbackSpeedBtnContainer.setOnClickListener {
      if (binding.playbackSpeedDropdown.visibility == View.VISIBLE) viewHolder?.hideDropdownAnimated() else viewHolder?.animateDropdownIn()
    }
    applyPlaySpeedRates(this)
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { observeSpeedText() } }
  }

  /**
   * Plays the episode [episodeId] (from the episode picker): the pager turns to its page, or the
   * page on screen asks it; the episode already playing stays as it is.
   */
  fun playEpisode(episodeId: String) {
    if (episodeId == mDramaPlayerViewModel.currentProgramFlow.value?.id) return
    val index = mDramaPlayerViewModel.getEpisodeIndex(episodeId)
    if (index >= 0 && index != currentEpisodeIndex) {
      scrollToEpisode(index)
    } else {
      mDramaPlayerViewModel.onPageSelectedMedia(episodeId)
    }
  }

  /** The episode picker opens in the player's bottom sheet. */
  fun showEpisodePicker() {
    pushToBottomSheet(ShortDramaEpisodePickerFragment())
  }

  /**
   * Opens [page] in the player's bottom sheet: on the sheet already open, else on a new one, which
   * takes the page once it has its view.
   */
  fun pushToBottomSheet(page: Fragment) {
    val sheet = supportFragmentManager.findFragmentByTag(VerticalDramaPlayerBottomSheetFragment.TAG) as? VerticalDramaPlayerBottomSheetFragment
      ?: VerticalDramaPlayerBottomSheetFragment().also { it.show(supportFragmentManager, VerticalDramaPlayerBottomSheetFragment.TAG) }
    sheet.addFragment(page)
  }

  /** The player's bottom sheet, if open, closes: a choice made in it is done. */
  fun refreshBottomSheet() {
    (supportFragmentManager.findFragmentByTag(VerticalDramaPlayerBottomSheetFragment.TAG) as? DialogFragment)?.dismissAllowingStateLoss()
  }

  override fun loadProgram(programId: String) {
    mDramaPlayerViewModel.loadDramaPrograms(programId)
  }

  override fun startPlayback(extraData: Bundle, userLogPassable: IUserLogPassable) {
    readExtras(extraData)
    programId?.let { loadProgram(it) }
  }

  override fun pause() {
    mDramaPlayerViewModel.pausePlayer()
  }

  override fun stop() {
    mPlayerKit.stop(false)
  }

  override fun release() {
    mPlayerKit.release()
  }

  override fun resetPlayer() {
    mPlayerKit.stop(true)
  }

  fun requireViewModel(): ShortDramaViewModel = mDramaPlayerViewModel

  override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    onPipModeChanged(isInPictureInPictureMode)
  }

  override fun onUserLeaveHint() {
    super.onUserLeaveHint()
    tryEnterPipMode()
  }

  /**
   * The block's button: sign in, or the payment page for the episode, or a coming-soon notice on
   * the title to come set or cancelled; an unpublished title's button closes the player (so does a coming-soon
   * block with no title to be noticed of).
   */
  private fun onBlockAction() {
    val program = mDramaPlayerViewModel.currentProgramFlow.value ?: return
    when (val block = mDramaPlayerViewModel.playScenarioUiStates.value?.mediaBlockUIStatus) {
      MediaBlockUIStatus.SignInBlock ->
        LoginTool.isLoginAndAutoLaunchLoginUI(this, TAG, BackgroundConfig.BackgroundConfigFactory.create(program))
      MediaBlockUIStatus.PayRequiredBlock ->
        PaymentControl.Builder().build().execute(this, PaymentExecuteInfo(program.id, program.type, null, program.orientation), null)
      MediaBlockUIStatus.UnavailableBlock -> finishPlayer(true)
      is MediaBlockUIStatus.ComingSoonBlock ->
        if (block.comingSoonInfo == null) finishPlayer(true) else mDramaPlayerViewModel.toggleNotifyMe()
      else -> Unit
    }
  }

  /** A purchase lets the blocked episode play: it loads again. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: PurchaseHappenEvent) {
    mDramaPlayerViewModel.reload()
  }

  /** This device was registered (after signing in): the episode is asked again for it. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: DeviceIdUpdatedEvent) {
    mDramaPlayerViewModel.reload()
  }

  /** Signed out because another device took the account: the player closes. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: LogoutByOtherDeviceEvent) {
    finishPlayer(false)
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    mPipPlayerController?.unregister()
    mPlayerKit.release()
    super.onDestroy()
  }

  /** An episode the member may not play (sign in, pay, coming soon...) keeps the player in place. */
  fun isPipBlocked(): Boolean {
    val block = mDramaPlayerViewModel.playScenarioUiStates.value?.mediaBlockUIStatus
    return block != null && block != MediaBlockUIStatus.None
  }

  /** A page pushed over the player holds picture-in-picture back until it is closed. */
  fun isPipSuspended(): Boolean = supportFragmentManager.backStackEntryCount > 0

  /** The screen stays on while an episode plays. */
  fun setKeepScreenOn(keepOn: Boolean) {
    if (keepOn) {
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
  }

  /** Turns the episode pager to the page of episode [index]. */
  fun scrollToEpisode(index: Int) {
    if (index in 0 until mediaPagerAdapter.itemCount) {
      binding.viewPagerEpisodes.setCurrentItem(index, false)
    }
  }

  /**
   * Pushes [fragment] over the player; back pops it again. The bottom sheet, if open, closes: the
   * page opened from it (the info page's cast, genre or related title) would stand under it.
   */
  fun push(fragment: Fragment) {
    refreshBottomSheet()
    supportFragmentManager.beginTransaction()
      .add(android.R.id.content, fragment, fragment.javaClass.name)
      .addToBackStack(fragment.javaClass.name)
      .commitAllowingStateLoss()
  }

  /** The topmost added, visible fragment other than [except], or null. */
  fun findTopFragmentExcept(except: Fragment?): Fragment? {
    return supportFragmentManager.fragments.lastOrNull { it !== except && it.isAdded && !it.isHidden }
  }

  /**
   * Back: a dialog on top is dismissed, else the top pushed page is popped, else the player
   * closes.
   */
  private fun onBack() {
    val top = findTopFragmentExcept(null)
    if (top is DialogFragment) {
      top.dismiss()
      return
    }
    if (supportFragmentManager.backStackEntryCount > 0) {
      supportFragmentManager.popBackStack()
      return
    }
    finishPlayer(true)
  }

  /**
   * Closes the player. [byUser] is true when the user closed it (back, close button, a dialog's
   * button), false when the player closes itself (the title is unavailable or must reload).
   */
  fun finishPlayer(byUser: Boolean) {
    finish()
  }
}
