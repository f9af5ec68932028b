package com.zentevia.asiaplay.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.databinding.ActivityPortraitPlayerBinding

/**
 * The portrait (short drama) player. Callers start it with an intent whose extras hold
 * [EXTRA_PROGRAM_ID] and, optionally, the tracking [EXTRA_POSITION]; pages opened from inside it
 * (through its navigation context) are pushed over the player with [push] and popped by back.
 */
class ShortDramaPlayerActivity : AppCompatActivity() {

  companion object {
    const val TAG = "ShortDramaPlayerActivity"

    /** The program (drama) to play. */
    const val EXTRA_PROGRAM_ID = "extra_program_id"

    /** Where the player was opened from, for tracking. */
    const val EXTRA_POSITION = "position"
  }

  lateinit var binding: ActivityPortraitPlayerBinding

  /** The program this player shows, from [EXTRA_PROGRAM_ID]. */
  var programId: String? = null

  /** The tracking position it was opened from, from [EXTRA_POSITION]. */
  var trackingPosition: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPortraitPlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    readExtras(intent?.extras)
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

  /** Pushes [fragment] over the player; back pops it again. */
  fun push(fragment: Fragment) {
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
